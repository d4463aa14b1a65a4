package unnamed;

/**
 * What the panels made for a view of a document share (see {@link com.drarovan.flt.document.core.iface.DocumentView}):
 * the core of the view's panel, whether the view's mixer is expanded, and the conditions its panels follow.
 */
public class DocumentViewContext
{
   private final PanelCore panelCore;
   private final ToggleState mixerExpanded = new ToggleState(false);
   private final ViewConditions conditions = new ViewConditions();

   public DocumentViewContext(final PanelCore panelCore)
   {
      assert Assertions4.check(panelCore != null);
      this.panelCore = panelCore;
   }

   public PanelCore getPanelCore()
   {
      return panelCore;
   }

   /** Whether the view's mixer is expanded, as a flag its expand buttons follow and set. */
   public ToggleSource getMixerExpanded()
   {
      return mixerExpanded;
   }

   public ViewConditions getConditions()
   {
      return conditions;
   }
}
