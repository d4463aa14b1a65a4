package unnamed;

/**
 * A window that owns and builds menus for what it shows (an editor panel): popups that act on its content are
 * opened over it. {@link #CLOSE} closes it.
 */
public interface MenuFactory
{
   Action CLOSE = new Action( "close_panel", "action/close.svg", false, Action.Category.VIEW );

   /** The document context of the panel. */
   PanelContext getPanelContext();

   /** The context of the track whose document the panel edits. */
   com.drarovan.flt.document.core.iface.TrackContext getTrackContext();

   /** Carries out the edits that the panel's editors left pending. */
   void flush();
}
