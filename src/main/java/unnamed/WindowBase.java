package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.ScaleSteps;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.expression.eval.Scope;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The root of a widget tree shown in a window: its scale (user zoom steps, see {@link ScaleSteps}), its placement on
 * a screen, its size limits, focus, and the painting of the whole tree. {@link AbstractTopLevelWindow} puts it in a
 * native window.
 */
public abstract class WindowBase extends ChildWindow implements Paintable
{
   /** An integer that is set while a window paints (the scale being painted at; 0 outside painting). */
   public static final class PaintScale
   {
      private int value;

      public int getIntegerValue()
      {
         return value;
      }

      public void setIntegerValue(final int value)
      {
         this.value = value;
      }
   }

   /** A size limit of the layout (min, max or anchor size), unset until a placement gives one. */
   public static final class LayoutSize
   {
      private Size size;

      public Size getSize()
      {
         return size;
      }

      public boolean isSet()
      {
         return size != null;
      }
   }

   public static final int DEFAULT_WIDTH = 1024;
   public static final int DEFAULT_HEIGHT = 768;

   protected static final PaintScale paintScale = new PaintScale();

   protected boolean dirty = true;
   /** The scale step the window starts from. */
   protected int baseScale = ScaleSteps.STEPS_PER_UNIT;
   protected ViewportState placement;
   /** The focused element (any focusable node), and the focused widget when it shows focus itself. */
   protected Object focusedElement;
   protected ChildWindow focusedWidget;
   protected boolean fractionalScale;
   protected double fractionalDpi = ScaleSteps.STEPS_PER_UNIT;
   protected int integerDpi = ScaleSteps.STEPS_PER_UNIT;

   private double scaleValue = 1.0;
   private boolean shown;
   private boolean initialized;
   private boolean everShown;
   private boolean validating;
   private boolean passThrough;
   private boolean frameScheduled;
   private ContentRoot attachedRoot;
   private Supplier childrenScope;
   private final LayoutSize minLayoutSize = new LayoutSize();
   private final LayoutSize maxLayoutSize = new LayoutSize();
   private final LayoutSize anchorLayoutSize = new LayoutSize();
   private final EnumMap<ChildState, BooleanSupplier> stateListeners = new EnumMap<>(ChildState.class);
   private final EnumMap<ScaleStep, Runnable> scaleListeners = new EnumMap<>(ScaleStep.class);
   private final List<Runnable> pendingUpdates = new ArrayList<>();

   protected WindowBase()
   {
   }

   // ---- life cycle

   protected void initializeBase()
   {
      initialized = true;
   }

   /** Hook for a window to build its children; the base window has none of its own. */
   protected void initializeChildren()
   {
   }

   public boolean isInitialized()
   {
      return initialized;
   }

   protected void onFirstShown()
   {
      everShown = true;
   }

   public void onShow()
   {
      if (!everShown)
         onFirstShown();
      invalidate();
   }

   protected void onHide()
   {
   }

   /** Shows or hides the window. */
   public void setShown(final boolean value)
   {
      if (value == isShown())
         return;
      setVisibleFlag(value);
      if (value)
         onShow();
      else
         onHide();
   }

   protected void setVisibleFlag(final boolean value)
   {
      shown = value;
   }

   @Override
   public boolean isShown()
   {
      return shown && isVisible();
   }

   public void disposeWindow()
   {
      detachContentRootListeners();
      if (!isDisposed())
         dispose();
   }

   @Override
   public void gatherPaintables(final List collector)
   {
      collector.add(this);
   }

   public void validateState() throws InvariantFailedException
   {
      if (getWidth() < 0 || getHeight() < 0)
      {
         Checks.LOG.warning("negative window size " + getWidth() + " x " + getHeight());
         throw new InvariantFailedException();
      }
   }

   protected boolean isTopLevel()
   {
      return false;
   }

   public boolean isTopLevelContainer()
   {
      return false;
   }

   public boolean isOnUiThread()
   {
      return ActionRegistry.instance().isEventDispatchThread();
   }

   /** Runs the task later on the event thread. */
   protected void runLater(final Runnable task)
   {
      ActionRegistry.instance().asyncExec(task);
   }

   // ---- listeners

   /** Registers what answers whether the window is in the state (hover, pressed, ...). */
   protected void addStateListener(final ChildState state, final BooleanSupplier listener)
   {
      stateListeners.put(state, listener);
   }

   /** Registers what a zoom step (in or out) does. */
   protected void addScaleListener(final ScaleStep step, final Runnable listener)
   {
      scaleListeners.put(step, listener);
   }

   // ---- content root

   protected void attachContentRoot(final ContentRoot root)
   {
      attachedRoot = root;
   }

   protected void detachContentRootListeners()
   {
      attachedRoot = null;
   }

   protected void removeContentRootListeners()
   {
      pendingUpdates.clear();
   }

   /** Sets where the children's expressions get their scope. */
   protected void attachChildrenListener(final Supplier scope)
   {
      childrenScope = scope;
   }

   public Scope getExpressionContext()
   {
      final Scope scope = new Scope();
      populateExpressionContext(scope);
      return scope;
   }

   protected void populateExpressionContext(final Scope context)
   {
      context.put("scale", getScaleValue());
   }

   protected void onChildAdded(final ChildWindow child)
   {
      child.invalidate();
   }

   protected void onChildObjectChanged(final Object child)
   {
      requestRedraw();
   }

   protected void processUpdates()
   {
      final List<Runnable> updates = new ArrayList<>(pendingUpdates);
      pendingUpdates.clear();
      for (final Runnable update : updates)
         update.run();
   }

   // ---- focus

   /** The node that the window's input state starts from: the focused one, else the first child. */
   protected ChildWindow getFirstChildLink()
   {
      if (focusedElement instanceof ChildWindow node && node.isDescendantOf(this))
         return node;
      return getChildCount() > 0 ? getChild(0) : null;
   }

   /** Gives the focus to the node. */
   public void focusChild(final ChildWindow node)
   {
      getEventRouter().setFocus(node);
   }

   protected void onFocusChanged(final ChildWindow oldWindow)
   {
      final ChildWindow focused = getEventRouter().getFocused();
      focusedElement = focused;
      focusedWidget = focused instanceof FocusableChild ? focused : null;
      requestRedraw();
   }

   /** The focused widget of the window, or null. */
   public ChildWindow focusedChild()
   {
      return getEventRouter().getFocused();
   }

   /** The widget that owns the window's selection: the focused one. */
   public ChildWindow getSelectionOwner()
   {
      return focusedElement instanceof ChildWindow node ? node : null;
   }

   /** What the selection owner has selected, or null. */
   public Object selection()
   {
      return focusedElement instanceof FocusableChild focusable ? focusable.copySelected() : null;
   }

   /** The selection, as the items the window paints selected. */
   public Object paintedItems()
   {
      return selection();
   }

   /** Whether the window is closed (not shown, or disposed of). */
   public boolean isClosed()
   {
      return isDisposed() || !isShown();
   }

   /** The display the window is on (the context that drag data and dialogs belong to). */
   public com.drarovan.windowing_system.Display getContext()
   {
      final ContentRoot root = getContentRoot();
      return root != null ? root.getScreen() : null;
   }

   /** Makes this the active window (its focused widget shows focus). */
   public void activate()
   {
      onWindowActivated();
   }

   /** The native window, or null while the window is not open. */
   public com.drarovan.windowing_system.TopLevelWindowHandle getNativeWindow()
   {
      return this instanceof AbstractTopLevelWindow window ? window.getWindowHandle() : null;
   }

   public com.drarovan.windowing_system.TopLevelWindowHandle getHost()
   {
      return getNativeWindow();
   }

   protected void onWindowActivated()
   {
      setFocusState(FocusState.FOCUSED);
   }

   protected void onWindowDeactivated()
   {
      setFocusState(FocusState.NOT_FOCUSED);
   }

   public abstract EventRouter getEventRouter();

   // ---- focus, as the agent debug tools read it

   public ChildWindow getFocusOwner()
   {
      return focusedChild();
   }

   // ---- scale

   /** The zoom step of the window. */
   public int getScale()
   {
      return fractionalScale ? (int) Math.round(fractionalDpi) : integerDpi;
   }

   public void setScale(final int newScale)
   {
      setDoubleScale(ScaleSteps.toScale(newScale));
   }

   /** Screen pixels per layout pixel. */
   public double getScaleValue()
   {
      return scaleValue;
   }

   @Override
   public double pixelScale()
   {
      return scaleValue;
   }

   protected void setScaleValue(final double value)
   {
      if (value == scaleValue)
         return;
      scaleValue = value;
      updatePixelRatioState();
   }

   public boolean isScaleFractional()
   {
      return fractionalScale;
   }

   /** Sets the scale as a whole zoom step. */
   protected void setDoubleScale(final double scale)
   {
      fractionalScale = false;
      integerDpi = ScaleSteps.toStep(scale);
      onScaleChanged(scale);
   }

   /** Sets the scale in fractions of a step. */
   protected void setFractionalScale(final double scale)
   {
      fractionalScale = true;
      fractionalDpi = scale * ScaleSteps.STEPS_PER_UNIT;
      onScaleSet(scale);
   }

   protected void onScaleChanged(final double newScale)
   {
      requestRedraw();
   }

   protected void onScaleSet(final double newScale)
   {
      requestRedraw();
   }

   protected void setBaseScale(final int baseScale)
   {
      this.baseScale = baseScale;
      setScale(baseScale);
   }

   protected void onDpiChanged(final int scalePercent)
   {
      setDoubleScale(scalePercent / 100.0);
   }

   protected void refreshScreenScale()
   {
      if (placement != null && placement.getNativeWindow() != null)
         setScaleValue(Math.max(placement.getNativeWindow().getScale(), ScaleSteps.toScale(getScale())));
   }

   /** The window paints again at its current pixel ratio. */
   protected void updatePixelRatioState()
   {
      requestRedraw();
   }

   protected void setPassThrough(final boolean passThrough)
   {
      this.passThrough = passThrough;
   }

   // ---- placement and size

   protected ViewportState getCurrentPlacement()
   {
      return placement;
   }

   protected void attachPlacement(final ViewportState placement)
   {
      this.placement = placement;
   }

   protected void applyPlacementState(final ViewportState placement)
   {
      attachPlacement(placement);
      applyWindowState(placement);
   }

   protected void applyWindowState(final ViewportState state)
   {
      refreshScreenScale();
   }

   public LayoutSize getMinLayoutSize()
   {
      return minLayoutSize;
   }

   public LayoutSize getMaxLayoutSize()
   {
      return maxLayoutSize;
   }

   public LayoutSize getAnchorLayoutSize()
   {
      return anchorLayoutSize;
   }

   /** Sets the layout limit to the size (when it is unset, or when forced). */
   protected void constrainLayoutSize(final LayoutSize target, final Size size, final boolean force)
   {
      if (force || !target.isSet())
         target.size = size;
   }

   protected void resetLayoutSize(final LayoutSize target)
   {
      target.size = null;
   }

   public Size getMinSize()
   {
      return minLayoutSize.isSet() ? minLayoutSize.getSize() : new Size(1, 1);
   }

   public Size getMaxSize()
   {
      return maxLayoutSize.isSet() ? maxLayoutSize.getSize() : new Size(Integer.MAX_VALUE, Integer.MAX_VALUE);
   }

   public long getMinWidth()
   {
      return getMinSize().getWidth();
   }

   public long getMinHeight()
   {
      return getMinSize().getHeight();
   }

   public long getMaxWidth()
   {
      return getMaxSize().getWidth();
   }

   public long getMaxHeight()
   {
      return getMaxSize().getHeight();
   }

   protected Size getDefaultSize()
   {
      return new Size(DEFAULT_WIDTH, DEFAULT_HEIGHT);
   }

   /** The size the window asks for: its current size once it has one, else the default. */
   protected Size getRequestedBounds()
   {
      return getWidth() > 0 && getHeight() > 0 ? new Size(getWidth(), getHeight()) : getDefaultSize();
   }

   /** Applies the requested size within the limits. */
   public void updateGeometry()
   {
      final Size requested = getRequestedBounds();
      setSize(Math.max(getMinWidth(), Math.min(getMaxWidth(), requested.getWidth())),
         Math.max(getMinHeight(), Math.min(getMaxHeight(), requested.getHeight())));
   }

   public IntRectangle getBounds()
   {
      return new IntRectangle(getX(), getY(), getWidth(), getHeight());
   }

   protected void setScreenBounds(final IntRectangle bounds)
   {
      setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
   }

   protected Size getGlobalBounds()
   {
      return new Size(getWidth(), getHeight());
   }

   protected Size getLocalBounds()
   {
      return new Size(getWidth(), getHeight());
   }

   protected Size getScreenBounds()
   {
      return new Size(getWidth(), getHeight());
   }

   public Size getWindowBounds()
   {
      return new Size(getWidth(), getHeight());
   }

   /** Whether a layout pass runs. */
   protected boolean isLayoutBusy()
   {
      return false;
   }

   protected boolean isValidating()
   {
      return validating;
   }

   // ---- painting

   protected void addDamage(final IntRectangle area)
   {
      onDamaged();
   }

   /** The window paints again as a whole (when it is shown and not painting now). */
   @Override
   public void invalidate()
   {
      super.invalidate();
      if (isAttached() && getWidth() > 0 && getHeight() > 0 && isOnUiThread()
         && !ActionRegistry.instance().isPaintInProgress())
         addDamage(new IntRectangle(0, 0, getWidth(), getHeight()));
   }

   /** Lays the children out: each fills the window (a window's children are its layers). */
   public void layoutChildren()
   {
      for (final ChildWindow child : getChildren())
         child.setBounds(0, 0, getWidth(), getHeight());
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutChildren();
   }

   protected void addDamageFrom(final ChildWindow source, final IntRectangle local)
   {
      addDamage(GeometryUtil.findOwner(source, this));
   }

   /** The window has regions to paint: a frame is due, on the event thread after the events queued now. */
   protected void onDamaged()
   {
      dirty = true;
      if (!frameScheduled && this instanceof AbstractTopLevelWindow)
      {
         frameScheduled = true;
         runLater(this::paintFrame);
      }
   }

   /** Paints a frame of the window's damaged regions, when it has a native window to paint into. */
   public void paintFrame()
   {
      frameScheduled = false;
      if (!(this instanceof AbstractTopLevelWindow window) || window.getWindowHandle() == null || !isShown()
         || !window.hasDirtyRegions() || isValidating())
         return;
      final ActionRegistry registry = ActionRegistry.instance();
      if (registry.isPaintInProgress())
      {
         onDamaged();
         return;
      }
      registry.setPaintInProgress(true);
      // the frame is a paint event of the window's display: the display hands what was painted to its renderer
      final com.drarovan.windowing_system.Display display = window.getWindowHandle().getDisplay();
      final DisplayState state = new DisplayState();
      display.beginEvent(state);
      try
      {
         window.paintWindow(state);
      }
      finally
      {
         display.endEvent(state);
         registry.setPaintInProgress(false);
      }
   }

   public PaintColor getBackgroundColor()
   {
      return PaintColor.BACKGROUND;
   }

   protected WindowAppearance getEffectState()
   {
      return null;
   }

   @Override
   protected void paint(final GraphicsContext context)
   {
      super.paint(context);
      paintContent(context);
   }

   /** Paints the window's own content (under its children); the base window paints its background. */
   protected void paintContent(final GraphicsContext context)
   {
      context.newPath();
      context.rectangle(0, 0, getWidth(), getHeight());
      context.setColor(getBackgroundColor());
      context.fill();
   }

   /** Paints the whole tree: the window, then its visible children. */
   protected void paintAll(final GraphicsContext context)
   {
      validating = true;
      try
      {
         paintTree(context);
      }
      finally
      {
         validating = false;
      }
      dirty = false;
   }
}
