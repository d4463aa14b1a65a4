package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A kind of plug-in file (a format and architecture), with its display name, MIME types and family names. */
public abstract class PluginType {
   private List<String> families;

   protected PluginType() {
   }

   public abstract String getDisplayName();

   public abstract String[] getMimeTypes();

   /** Adds the family names of this type; subclasses add theirs after calling super. */
   protected void addFamilies(final List pFamilies) {
      pFamilies.add("Plug-in");
   }

   public final synchronized List<String> getFamilies() {
      if (families == null) {
         final List<String> list = new ArrayList<>();
         addFamilies(list);
         families = Collections.unmodifiableList(list);
      }
      return families;
   }

   public boolean hasMimeType(final String mimeType) {
      for (final String type : getMimeTypes()) {
         if (type.equalsIgnoreCase(mimeType)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public String toString() {
      return getDisplayName();
   }
}
