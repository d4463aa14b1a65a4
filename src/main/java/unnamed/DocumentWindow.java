package unnamed;

import com.drarovan.base.geom.Point;
import com.drarovan.base.geom.Size;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A window that shows one open project: a top-level window on the application's current content root (its
 * display), titled after the project, at the top left of its screen, offering the application's actions.
 */
public class DocumentWindow extends AbstractTopLevelWindow
{
   /** The size a project window opens at. */
   public static final Size DEFAULT_SIZE = new Size(1280, 800);

   public DocumentWindow(final PanelContext panelContext, final String title)
   {
      this.panelContext = panelContext;
      this.titleLabel = new TextLabel(title);
      setContentRoot(ActionRegistry.instance().getCurrentContentRoot());
      initializeWidget();
      setFirstChild(titleLabel);
      // the main window offers the application's actions (new, save, undo, quit, ...), on its own project
      for(final ActionRegistry.ActionEntry action : ActionRegistry.instance().getActions())
         addActionInstance(new ActionInstance(action, action.id(), () -> {
            makeActive();
            action.perform();
         }, null, () -> isEnabledHere(action)));
   }

   /** Whether the action is enabled on this window's project; the active project stays as it was. */
   private boolean isEnabledHere(final ActionRegistry.ActionEntry action)
   {
      if(!(ActionRegistry.instance() instanceof com.drarovan.flt.app.AppController app))
         return action.isEnabled();
      final DocumentWindow active = app.getActiveWindow();
      makeActive();
      try
      {
         return action.isEnabled();
      }
      finally
      {
         app.setActiveWindow(active);
      }
   }

   /** Makes the project of this window the one the application works on, while the window is one of its own. */
   private void makeActive()
   {
      if(ActionRegistry.instance() instanceof com.drarovan.flt.app.AppController app
         && app.getDocumentWindows().contains(this))
         app.setActiveWindow(this);
   }

   public PanelContext getPanelContext()
   {
      return panelContext;
   }

   /** What a focused panel selects; else the project's cursor, which the agent's {@code select} moves. */
   @Override
   public Object selection()
   {
      final Object selected = super.selection();
      return selected != null ? selected : panelContext.getDocument().getCursor();
   }

   public void setTitle(final String title)
   {
      titleLabel.setValue(title);
   }

   @Override
   protected void onBoundsChanged(final boolean resized, final boolean moved)
   {
   }

   @Override
   protected Point computeBounds(final Size size)
   {
      return new Point(placement.getX(), placement.getY());
   }

   @Override
   protected TopLevelWindowHandle createWindowHandle()
   {
      return getContentRoot().getScreen().createTitledWindow(null, (int) getX(), (int) getY(), (int) getWidth(),
         (int) getHeight(), false);
   }

   @Override
   protected void onPaintStart(final PaintEvent paintEvent)
   {
   }

   @Override
   protected void onPaintEnd(final PaintEvent paintEvent)
   {
   }

   @Override
   protected BoundsMapper createSizeConstraints()
   {
      return window -> DEFAULT_SIZE;
   }

   private final PanelContext panelContext;
   private final TextLabel titleLabel;
}
