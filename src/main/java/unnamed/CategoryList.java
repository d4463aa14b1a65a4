package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The field of a save dialog where a category is chosen from a list (see {@link CategoryLists}): it shows the chosen
 * category, and holds the categories offered and whether a category outside them may be entered.
 */
public class CategoryList extends TextLabel implements CategoryParameter
{
   private final List<String> categories = new ArrayList<>();
   private boolean otherAllowed = true;

   public CategoryList()
   {
      super("");
   }

   /** Offers the categories; unless {@code otherAllowed}, a value outside them is not kept. */
   public void setCategories(final String[] offered, final boolean otherAllowed)
   {
      categories.clear();
      if (offered != null)
         Collections.addAll(categories, offered);
      this.otherAllowed = otherAllowed;
      if (!isAccepted(getValue()))
         super.setValue("");
   }

   /** Sets the category; one that is not offered (when only those offered are allowed) leaves no category chosen. */
   @Override
   public void setValue(final Object value)
   {
      super.setValue(isAccepted(value) ? (value == null ? "" : value.toString()) : "");
   }

   private boolean isAccepted(final Object value)
   {
      if (value == null || value.toString().isEmpty() || otherAllowed)
         return true;
      return categories.contains(value.toString());
   }
}
