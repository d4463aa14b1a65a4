package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Something that shows a highlight over a widget (its owner), e.g. while it is the source or target of a drag. */
public abstract class HighlightOwner
{
   private final ChildWindow owner;

   protected HighlightOwner(final ChildWindow owner)
   {
      assert Assertions4.check(owner != null);
      this.owner = owner;
   }

   public ChildWindow getOwner()
   {
      return owner;
   }

   /** The window of the owner, or null when it is in none. */
   public AbstractTopLevelWindow getWindow()
   {
      return owner.getTopLevel();
   }

   /** The windowing system of the owner's window. */
   public com.drarovan.windowing_system.WindowingSystem getWindowSystem()
   {
      final AbstractTopLevelWindow window = getWindow();
      final com.drarovan.windowing_system.TopLevelWindowHandle handle = window != null ? window.getWindowHandle() : null;
      assert Assertions4.check(handle != null, "the owner is in no open window");
      return handle.getWindowingSystem();
   }

   /** A pointer went down on the owner (the base owner does nothing with it). */
   public void onPointerDown(final PointerDownEvent event)
   {
   }

   public void onPointerMove(final PointerMoveEvent event)
   {
   }

   public InputResult onPointerUp(final PointerUpEvent event)
   {
      return InputResult.NO_ACTION;
   }

   /** The widget the highlight is painted over. */
   public ChildWindow getHighlightChild()
   {
      return owner;
   }

   /** Paints the highlight, in the highlighted widget's coordinates: a translucent veil over its bounds. */
   public void paintHighlight(final GraphicsContext graphics)
   {
      graphics.rectangle(0, 0, owner.getWidth(), owner.getHeight());
      graphics.setColor(PaintColor.HIGHLIGHT);
      graphics.fill();
   }
}
