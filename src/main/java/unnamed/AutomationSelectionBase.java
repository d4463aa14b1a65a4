package unnamed;

/** The base of the layers that edit a selection of automation points. */
public abstract class AutomationSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "automation_selection", SelectionLayerBase.context );

   protected AutomationSelectionBase( final EventSelection selection )
   {
      super( selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return context;
   }

   @Override
   public String getTitle()
   {
      return "Automation Point";
   }
}
