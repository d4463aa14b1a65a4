package unnamed;

/** The action that shows or hides a panel of a view ({@link PanelCore#toggleShown()}), named after the panel. */
public class PanelCoreAction implements Runnable
{
   private final PanelCore core;

   public PanelCoreAction(final PanelCore core)
   {
      assert Assertions4.check(core != null);
      this.core = core;
   }

   public String getLabel()
   {
      return core.getTitle();
   }

   @Override
   public void run()
   {
      core.toggleShown();
   }
}
