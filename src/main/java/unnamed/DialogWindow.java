package unnamed;

import com.drarovan.base.geom.Point;
import com.drarovan.base.geom.Size;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * The window of a dialog shown over no other window ({@link PanelBase#show()}): a top-level window on the current
 * display, as large as the dialog's laid-out size, centred on its screen.
 */
public class DialogWindow extends AbstractTopLevelWindow
{
   private final PanelBase dialog;
   private final Size size;

   /** The window of the dialog, at the size given (the dialog's once it is laid out). */
   public DialogWindow(final PanelBase dialog, final Size size)
   {
      this.dialog = dialog;
      this.size = size;
      setContentRoot(ActionRegistry.instance().getCurrentContentRoot());
      initializeWidget();
      setFirstChild(dialog);
   }

   public PanelBase getDialog()
   {
      return dialog;
   }

   @Override
   protected BoundsMapper createSizeConstraints()
   {
      // the size given, or larger where the dialog's content has grown past it
      return window -> {
         final Size content = window.preferredSize();
         return new Size(Math.max(size.getWidth(), content.getWidth()),
            Math.max(size.getHeight(), content.getHeight()));
      };
   }

   /** The window grows with the dialog's content. */
   @Override
   protected void onChildGrown()
   {
      fitToPlacement();
   }

   /** The dialog fills the window, and is laid out again at each change of its size. */
   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      if (dialog != null)
         dialog.layout();
   }

   @Override
   protected Point computeBounds(final Size size)
   {
      return new Point(placement.getX() + (placement.getWidth() - size.getWidth()) / 2,
         placement.getY() + (placement.getHeight() - size.getHeight()) / 2);
   }

   @Override
   protected TopLevelWindowHandle createWindowHandle()
   {
      return getContentRoot().getScreen().createTitledWindow(null, (int) getX(), (int) getY(), (int) getWidth(),
         (int) getHeight(), false);
   }

   @Override
   protected void onBoundsChanged(final boolean resized, final boolean moved)
   {
   }

   @Override
   protected void onPaintStart(final PaintEvent paintEvent)
   {
   }

   @Override
   protected void onPaintEnd(final PaintEvent paintEvent)
   {
   }
}
