package unnamed;

/** An action that the user can invoke (by menu, key or the agent): its id, icon and whether it toggles. */
public class Action
{
   /** Where an action is listed. */
   public enum Category
   {
      GENERAL,
      EDIT,
      VIEW,
      SELECTION,
      TOGGLE
   }

   private final String id;
   private final String icon;
   private final boolean toggle;
   private final Category category;

   public Action(final String id, final String icon, final boolean toggle)
   {
      this(id, icon, toggle, toggle ? Category.TOGGLE : Category.GENERAL);
   }

   public Action(final String id, final String icon, final boolean toggle, final Category category)
   {
      assert Assertions4.check(id != null && !id.isEmpty());
      this.id = id;
      this.icon = icon;
      this.toggle = toggle;
      this.category = category;
   }

   /** This action, as the value that action tables hold. */
   public Action asAction()
   {
      return this;
   }

   public String id()
   {
      return id;
   }

   public String getId()
   {
      return id;
   }

   /** The name of the action as the user interface shows it: the localized text of its id. */
   public String name()
   {
      return Localizer.getString("action." + id + ".name");
   }

   public String icon()
   {
      return icon;
   }

   public Category category()
   {
      return category;
   }

   @Override
   public String toString()
   {
      return id;
   }
}
