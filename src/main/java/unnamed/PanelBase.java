package unnamed;

/** A panel: a widget that keeps its own keyboard focus (a dialog, a pane of the window). */
public class PanelBase extends MenuGroup implements Panel
{
   @Override
   public boolean isPanel()
   {
      return true;
   }
}
