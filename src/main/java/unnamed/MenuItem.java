package unnamed;

/** An item of a menu made by its own class: its label, whether it can be chosen, and the action it runs. */
public class MenuItem
{
   private String label = "";
   private Runnable action;
   private boolean enabled = true;

   protected MenuItem()
   {
   }

   public static MenuItem create()
   {
      return new MenuItem();
   }

   public void setLabel(final String label)
   {
      this.label = java.util.Objects.requireNonNull(label);
   }

   public void setAction(final Runnable action)
   {
      this.action = action;
   }

   public boolean isEnabled()
   {
      return enabled && action != null;
   }

   public void setEnabled(final boolean enabled)
   {
      this.enabled = enabled;
   }
}
