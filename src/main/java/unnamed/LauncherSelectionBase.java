package unnamed;

/** The base of the layers that edit a selection of launcher clips. */
public abstract class LauncherSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "launcher_selection", SelectionLayerBase.context );

   protected LauncherSelectionBase( final EventSelection selection )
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
      return "Launcher Clip";
   }
}
