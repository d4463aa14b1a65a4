package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Point;
import com.drarovan.base.geom.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of the widget tree: it has a parent, children, bounds relative to its parent (whole pixels), visibility and
 * focus, answers hit tests and offers actions. The root of a tree is an {@link AbstractTopLevelWindow}.
 * <p>
 * Widgets are model objects too: the generated widget classes have class descriptors ({@link WidgetType}) whose
 * parameters are members of the widget. The model parent of a widget is its parent in the widget tree.
 */
public class ChildWindow extends com.drarovan.ramona.core.ModelObject implements ContainerWidget, UiComponent, StyledComponent
{
   private ChildWindow parent;
   private final List<ChildWindow> children = new ArrayList<>();
   private final List<ActionInstance> actionInstances = new ArrayList<>();
   private long x;
   private long y;
   private long width;
   private long height;
   private boolean visible = true;
   private boolean disposed;
   private boolean needsRedraw = true;
   private boolean focusable;
   private boolean movable;
   private boolean expand;
   private float alignX = 0.5f;
   private float alignY = 0.5f;
   protected FocusState focusState = FocusState.NOT_FOCUSED;
   private ChildWindow nextFocus;
   private ContentRoot contentRoot;
   private WidgetInputHandler inputHandler;
   private final java.util.EnumSet<ChildState> states = java.util.EnumSet.noneOf(ChildState.class);
   private int transactionDepth;
   private boolean enabled = true;
   private WidgetFlag visibleFlag;
   private WidgetFlag enabledFlag;
   private List<Runnable> unbinders;
   /** The class descriptor, found on first use (see {@link #getContextAccess()}). */
   private ContextAccess contextAccess;

   public ChildWindow()
   {
   }

   // ---- tree

   public ChildWindow getParent()
   {
      return parent;
   }

   public List<ChildWindow> getChildren()
   {
      // The list is a read-only view that shows later changes; children are added and removed only
      // through this class.
      return Collections.unmodifiableList(children);
   }

   public int getChildCount()
   {
      return children.size();
   }

   public ChildWindow getChild(final int index)
   {
      return children.get(index);
   }

   public int indexOf(final ChildWindow child)
   {
      // The result is -1 when the node is not a child.
      return children.indexOf(child);
   }

   public int size()
   {
      return children.size();
   }

   public void addChild(final ChildWindow child)
   {
      insert(child, children.size());
   }

   /** Inserts the child at the index among the children (detaching it from a former parent). */
   public void insert(final ChildWindow child, final int index)
   {
      // A null child, the node itself or one of its ancestors would break the tree or make a
      // cycle.
      assert Assertions4.check(child != null && child != this && !isDescendantOf(child));
      // When the child already sits in this list before the index, removing it shifts the later
      // entries down by one. The index drops by one so the child lands where asked: in [A, B, C],
      // insert(A, 3) removes A and adds it at 2, giving [B, C, A].
      int at = index;
      if (child.parent == this && children.indexOf(child) < index)
         at--;
      if (child.parent != null)
         child.parent.removeChild(child);
      children.add(at, child);
      child.parent = this;
      child.onAttached();
      final AbstractTopLevelWindow window = getTopLevel();
      // The window hears of the new child only while it is attached, but onAttached runs in every
      // case.
      if (window != null && window.isAttached())
         window.onChildAdded(child);
      invalidate();
   }

   public void addChildren(final ChildWindow... newChildren)
   {
      for (final ChildWindow child : newChildren)
         addChild(child);
   }

   public boolean removeChild(final ChildWindow child)
   {
      if (!children.remove(child))
         return false;
      // the window's router forgets the widget leaving it (a field being edited there ends its editing)
      final AbstractTopLevelWindow window = getTopLevel();
      if (window != null)
         window.getEventRouter().forget(child);
      child.parent = null;
      child.onDetached();
      invalidate();
      return true;
   }

   public void removeAllChildren()
   {
      // removeChild changes the list, so the loop walks a copy.
      for (final ChildWindow child : new ArrayList<>(children))
         removeChild(child);
   }

   /** Called when this node got a parent. */
   protected void onAttached()
   {
   }

   /** Called when this node lost its parent. */
   protected void onDetached()
   {
   }

   public boolean isLeaf()
   {
      return children.isEmpty();
   }

   public boolean isRoot()
   {
      return parent == null;
   }

   /** The root of the tree this node is in. */
   public ChildWindow getRootNode()
   {
      ChildWindow node = this;
      while (node.parent != null)
         node = node.parent;
      return node;
   }

   /** The top-level window at the root of this node's tree, or null when the tree is in no window. */
   public AbstractTopLevelWindow getRoot()
   {
      return getTopLevel();
   }

   public AbstractTopLevelWindow getTopLevel()
   {
      final ChildWindow root = getRootNode();
      // A tree whose root is not a top-level window has no window, and the result is null.
      return root instanceof AbstractTopLevelWindow window ? window : null;
   }

   public AbstractTopLevelWindow getWindow()
   {
      return getTopLevel();
   }

   /** The top-level window this node is in (the node itself when it is one), or null when it is in none. */
   public AbstractTopLevelWindow asTopLevelWindow()
   {
      return getTopLevel();
   }

   /** Whether this node is in the tree of a window that is shown. */
   public boolean isAttached()
   {
      final AbstractTopLevelWindow window = getTopLevel();
      return window != null && window.isShown();
   }

   public boolean isChildOf(final ChildWindow ancestor)
   {
      return isDescendantOf(ancestor);
   }

   public boolean isDescendantOf(final ChildWindow ancestor)
   {
      // The walk starts at the parent, so a node is not its own descendant.
      for (ChildWindow node = parent; node != null; node = node.parent)
         if (node == ancestor)
            return true;
      return false;
   }

   /** Whether the node is this one or lies below it. */
   public boolean contains(final ChildWindow node)
   {
      // A null node is never contained.
      return node == this || node != null && node.isDescendantOf(this);
   }

   /** Whether this node stands for no area of its own (its children paint and are hit directly). */
   public boolean isWindowless()
   {
      return false;
   }

   // ---- bounds

   public long getX()
   {
      return x;
   }

   public long getY()
   {
      return y;
   }

   public long getWidth()
   {
      return width;
   }

   public long getHeight()
   {
      return height;
   }

   public long width()
   {
      return width;
   }

   public long height()
   {
      return height;
   }

   public void setBounds(final long x, final long y, final long width, final long height)
   {
      // Unchanged bounds cause no repaint.
      if (this.x == x && this.y == y && this.width == width && this.height == height)
         return;
      // The parent repaints before the change so the area the node leaves is covered. The
      // invalidate below covers the new area.
      if (parent != null)
         parent.invalidate();
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      invalidate();
   }

   public void setSize(final long width, final long height)
   {
      setBounds(x, y, width, height);
   }

   public void setPosition(final long x, final long y)
   {
      setBounds(x, y, width, height);
   }

   /** The offset of this node's origin from its window's origin. */
   public Point getPositionInWindow()
   {
      long px = 0;
      long py = 0;
      // The window's own x and y are not added, so the result is relative to the window: a node at
      // (10, 5) in a panel at (100, 40) gives (110, 45).
      for (ChildWindow node = this; node != null && !(node instanceof AbstractTopLevelWindow); node = node.parent)
      {
         px += node.x;
         py += node.y;
      }
      return new Point(px, py);
   }

   public Point getLocation()
   {
      return getPositionInWindow();
   }

   /** The translation from this node's coordinates to its window's. */
   public Point getTransform()
   {
      return getPositionInWindow();
   }

   public Position getOrigin()
   {
      final Point p = getPositionInWindow();
      return new Position(p.getX(), p.getY());
   }

   /** This node's bounds in its own coordinates. */
   public IntRectangle getBoundsRect()
   {
      return new IntRectangle(0, 0, width, height);
   }

   /** This node's bounds in its window's coordinates, clipped by its ancestors. */
   public IntRectangle getAbsoluteVisibleBounds()
   {
      final Point p = getPositionInWindow();
      final IntRectangle bounds = new IntRectangle(p.getX(), p.getY(), width, height);
      // Each ancestor's rectangle is taken in window coordinates too. A node placed partly outside
      // a parent keeps only the overlap.
      for (ChildWindow node = parent; node != null; node = node.parent)
      {
         final Point q = node.getPositionInWindow();
         bounds.intersect(q.getX(), q.getY(), node.width, node.height);
      }
      return bounds;
   }

   /** Whether the point (in this node's coordinates) lies within its bounds. */
   public boolean contains(final double px, final double py)
   {
      // The test is half-open, so the right and bottom edges lie outside. A node of zero width or
      // height contains no point.
      return px >= 0 && py >= 0 && px < width && py < height;
   }

   /** The size of a control that says nothing of its own size. */
   protected static final com.drarovan.base.geom.Size DEFAULT_CONTROL_SIZE = new com.drarovan.base.geom.Size(100, 22);

   /**
    * The size the node asks for when it has none: what holds its visible children where they are (a leaf: the size
    * it has, else the size of a control). Layouts and widgets that show text say better.
    */
   public com.drarovan.base.geom.Size preferredSize()
   {
      if (children.isEmpty())
         return width > 0 && height > 0 ? new com.drarovan.base.geom.Size(width, height) : DEFAULT_CONTROL_SIZE;
      // The extent reaches from the node's origin to the farthest right and bottom edges of its
      // visible children: a child at x 10 and 50 wide needs 60. With every child hidden the size
      // is 0 x 0.
      long w = 0;
      long h = 0;
      for (final ChildWindow child : children)
         if (child.visible)
         {
            w = Math.max(w, child.x + child.width);
            h = Math.max(h, child.y + child.height);
         }
      return new com.drarovan.base.geom.Size(w, h);
   }

   /** The size of the text in the renderer's font, a line high, with a margin. */
   protected static com.drarovan.base.geom.Size textSize(final String text)
   {
      final double advance = com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput.startTextExtents(text)
         .getAdvance();
      // The advance is rounded up and a 12 pixel margin added, at the control height: an advance
      // of 40.3 gives 53 x 22.
      return new com.drarovan.base.geom.Size((long) Math.ceil(advance) + 12, DEFAULT_CONTROL_SIZE.getHeight());
   }

   /** A child laid out already grew: the node grows to hold its children where it is too small for them. */
   protected void onChildGrown()
   {
      growToHoldChildren();
   }

   /** The node grows to the size it asks for where it is smaller, and its parent hears of it (not a top-level window). */
   protected final void growToHoldChildren()
   {
      final com.drarovan.base.geom.Size size = preferredSize();
      // A top-level window never grows here, and growth goes no further up than it.
      if (size.getWidth() <= width && size.getHeight() <= height || this instanceof AbstractTopLevelWindow)
         return;
      setSize(Math.max(width, size.getWidth()), Math.max(height, size.getHeight()));
      // Each parent checks in turn and grows only when its children no longer fit in it.
      if (parent != null)
         parent.onChildGrown();
   }

   /**
    * Gives each node of the tree that has no size, or less than it asks for, the size it asks for, children first
    * (their parents lay them out).
    */
   public void pack()
   {
      // Children are packed first so that the preferred size below sees their final bounds. Hidden
      // children keep their size.
      for (final ChildWindow child : new ArrayList<>(children))
         if (child.visible)
            child.pack();
      final com.drarovan.base.geom.Size size = preferredSize();
      // A node that has a size keeps it when a size constraint is set or when it already holds
      // what it asks for. Otherwise it only grows, never shrinks: a node of 50 x 30 asking 80 x 20
      // becomes 80 x 30.
      if (width > 0 && height > 0 && (sizeConstraint != null || size.getWidth() <= width && size.getHeight() <= height))
         return;
      setSize(Math.max(width, size.getWidth()), Math.max(height, size.getHeight()));
   }

   public void setAlignX(final float alignX)
   {
      this.alignX = alignX;
      invalidateParent();
   }

   public void setAlignY(final float alignY)
   {
      this.alignY = alignY;
      invalidateParent();
   }

   /** Another name of {@link #setAlignX(float)}: where the node sits across the width its parent gives it (0..1). */
   public void setHorizontalAlignment(final float alignment)
   {
      setAlignX(alignment);
   }

   /** Another name of {@link #setAlignY(float)}: where the node sits across the height its parent gives it (0..1). */
   public void setVerticalAlignment(final float alignment)
   {
      setAlignY(alignment);
   }

   private WidgetAlignment alignment = WidgetAlignment.DEFAULT;
   private WidgetAlignment crossAlignment = WidgetAlignment.DEFAULT;

   /** How the widget lies along its layout's direction in the space it gets (stretched, centred, at an end). */
   public void setAlignment(final WidgetAlignment alignment)
   {
      assert Assertions4.check(alignment != null);
      this.alignment = alignment;
      invalidateParent();
   }

   /**
    * Places the node at a side of the space its parent gives it (or in the middle): a horizontal side sets where it
    * sits across the width, a vertical one where it sits across the height.
    */
   public void setAlignment(final com.drarovan.base.geom.Alignment alignment)
   {
      assert Assertions4.check(alignment != null);
      if (alignment.isHorizontal())
         setAlignX(alignment.getFraction());
      else
         setAlignY(alignment.getFraction());
   }

   /** How the widget lies across its layout's direction in the space it gets. */
   public void setCrossAlignment(final WidgetAlignment crossAlignment)
   {
      assert Assertions4.check(crossAlignment != null);
      this.crossAlignment = crossAlignment;
      invalidateParent();
   }

   private FixedSize sizeConstraint;

   /** Makes the widget as wide as the constraint says, whatever its content asks for (null: no constraint). */
   public void setSizeConstraint(final FixedSize constraint)
   {
      sizeConstraint = constraint;
      // Only the width follows the constraint; the height stays as it is.
      if (constraint != null)
         setSize(constraint.size(), getHeight());
      invalidateParent();
   }

   public void setExpand(final boolean expand)
   {
      this.expand = expand;
      invalidateParent();
   }

   public boolean isExpand()
   {
      return expand;
   }

   public void setMovable(final boolean movable)
   {
      this.movable = movable;
   }

   /** Device pixels per layout pixel of this node's window. */
   public double pixelScale()
   {
      final AbstractTopLevelWindow window = getTopLevel();
      // The window itself answers 1.0 here rather than calling its own pixelScale, which would ask
      // itself again unless overridden. A node in no window also counts as 1.0.
      return window == null || window == this ? 1.0 : window.pixelScale();
   }

   // ---- visibility

   /** The theme the widget paints with: the one the user interface has now (widgets with a theme of their own say so). */
   public com.drarovan.flt.widget.theme.Theme getTheme()
   {
      return com.drarovan.flt.widget.theme.ThemeProvider.getInstance().getTheme();
   }

   /** The cache that turns the fonts of the theme into typefaces to paint with. */
   public FontCache getFontCache()
   {
      return FontCache.getShared();
   }

   public boolean isVisible()
   {
      return visible;
   }

   public void setVisible(final boolean visible)
   {
      if (this.visible == visible)
         return;
      this.visible = visible;
      // a node shown after its parent was laid out takes the size it asks for, and its parents make room for it
      if (visible && (width == 0 || height == 0) && parent != null && parent.width > 0)
      {
         pack();
         parent.onChildGrown();
      }
      invalidateParent();
      if (visibleFlag != null)
         visibleFlag.fireChanged(!visible, visible);
   }

   /** The visibility of this node as a value that a binding can drive. */
   public WidgetFlag visibleProperty()
   {
      // The flag is made on first use; until then setVisible fires nothing.
      if (visibleFlag == null)
         visibleFlag = new WidgetFlag(this, "visible", this::isVisible, this::setVisible);
      return visibleFlag;
   }

   /**
    * Makes the state (e.g. {@link #visibleProperty()} of a child) follow the condition from now on, until this node
    * is disposed of.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void bindCondition(final WidgetFlag state, final Attribute<Boolean> condition)
   {
      assert Assertions4.check(state != null && condition != null);
      // The state takes the condition's value at once, and a null value counts as false.
      state.set(Boolean.TRUE.equals(condition.getValue()));
      // the condition's listeners hear a change event (not the value): the value is read again
      final ValueListener listener = event -> state.set(Boolean.TRUE.equals(condition.getValue()));
      condition.addListener(listener);
      if (unbinders == null)
         unbinders = new ArrayList<>();
      unbinders.add(() -> condition.removeListener(listener));
   }

   public void bind(final WidgetFlag state, final Attribute<Boolean> condition)
   {
      bindCondition(state, condition);
   }

   /**
    * Makes the state and the value follow each other from now on (the state starts with the value), until this node
    * is disposed of: whether a panel is shown, bound to a setting of the arranger.
    */
   public void bind(final WidgetFlag state, final ObservableBoolean value)
   {
      assert Assertions4.check(state != null && value != null);
      state.set(value.getBoolValue());
      // Each side writes only when the other differs, so a change made from one side stops after
      // one round instead of echoing back and forth.
      final ValueListener<Boolean> fromValue = event -> {
         if (state.get() != value.getBoolValue())
            state.set(value.getBoolValue());
      };
      final ValueListener3 fromState = event -> {
         // A value that cannot be set keeps its own value, and the state may then differ from it
         // until the value changes.
         if (value.isSettable() && value.getBoolValue() != state.get())
            value.setBoolValue(state.get());
      };
      value.addListener(fromValue);
      state.addListener(fromState);
      if (unbinders == null)
         unbinders = new ArrayList<>();
      unbinders.add(() -> {
         value.removeListener(fromValue);
         state.removeListener(fromState);
      });
   }

   /**
    * Makes the state and the toggle follow each other from now on (the state starts with the toggle's value), until
    * the widget of the state is disposed of: an expand button bound to whether a panel is expanded.
    */
   public static void bindValue(final WidgetFlag state, final ToggleSource toggle)
   {
      assert Assertions4.check(state != null && toggle != null);
      state.set(toggle.getBoolValue());
      final Runnable fromToggle = () -> state.set(toggle.getBoolValue());
      // This listener writes back only when the two differ, so the toggle's listener setting the
      // state does not set the toggle again.
      final ValueListener3 fromState = event -> {
         if (toggle.getBoolValue() != state.get())
            toggle.setBoolValue(state.get());
      };
      toggle.addListener(fromToggle);
      state.addListener(fromState);
      // The method is static, so the unbinder goes on the widget that owns the state, and the
      // binding ends when that widget is disposed of.
      final ChildWindow owner = state.getWidget();
      if (owner.unbinders == null)
         owner.unbinders = new ArrayList<>();
      owner.unbinders.add(() -> {
         toggle.removeListener(fromToggle);
         state.removeListener(fromState);
      });
   }

   /**
    * Makes the widget's value and the member follow each other from now on (the value starts with the member's),
    * until this node is disposed of: a slider bound to a parameter.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void bind(final WidgetValue value, final com.drarovan.ramona.core.Parameter parameter)
   {
      assert Assertions4.check(value != null && parameter != null);
      value.set(parameter.getValue());
      final ValueListener3 fromParameter = event -> value.set(parameter.getValue());
      final ValueListener3<Object> fromWidget = event -> {
         // Objects.equals also copes with null values. It stops the echo when the parameter's
         // listener has just set the widget to what the parameter holds.
         if (!java.util.Objects.equals(parameter.getValue(), value.get()))
            parameter.setValue(value.get());
      };
      parameter.addListener(fromParameter);
      value.addListener(fromWidget);
      if (unbinders == null)
         unbinders = new ArrayList<>();
      unbinders.add(() -> {
         parameter.removeListener(fromParameter);
         value.removeListener(fromWidget);
      });
   }

   /** Makes the widget's value follow the mapped value of the member from now on, until this node is disposed of. */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void bind(final WidgetValue value, final MappedBinding binding)
   {
      assert Assertions4.check(value != null && binding != null);
      value.set(binding.getValue());
      // This binding runs one way only: changes of the widget's value never reach the binding's
      // source.
      final ValueListener3 fromSource = event -> value.set(binding.getValue());
      binding.getSource().addListener(fromSource);
      if (unbinders == null)
         unbinders = new ArrayList<>();
      unbinders.add(() -> binding.getSource().removeListener(fromSource));
   }

   /** A length in logical pixels turned into the pixels of the window the node is shown in. */
   public long scaled(final long length)
   {
      // The result is rounded to the nearest whole pixel: 3 at a scale of 1.5 gives 5.
      return Math.round(length * pixelScale());
   }

   public void bindValue(final WidgetFlag state, final Attribute<Boolean> condition)
   {
      bindCondition(state, condition);
   }

   /**
    * Makes the state and the flag member follow each other from now on (the state starts with the member's value),
    * until this node is disposed of: a check box bound to a dialog's option.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void bind(final WidgetFlag state, final com.drarovan.ramona.core.BooleanParameter parameter)
   {
      assert Assertions4.check(state != null && parameter != null);
      state.set(parameter.getBoolean());
      final ValueListener3 fromParameter = event -> {
         if (state.get() != parameter.getBoolean())
            state.set(parameter.getBoolean());
      };
      final ValueListener3 fromState = event -> {
         if (parameter.getBoolean() != state.get())
            parameter.setBoolean(state.get());
      };
      parameter.addListener(fromParameter);
      state.addListener(fromState);
      if (unbinders == null)
         unbinders = new ArrayList<>();
      unbinders.add(() -> {
         parameter.removeListener(fromParameter);
         state.removeListener(fromState);
      });
   }

   /** Whether this node takes input (a disabled node is shown, greyed, and ignores pointer and keys). */
   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(final boolean enabled)
   {
      if (this.enabled == enabled)
         return;
      this.enabled = enabled;
      invalidate();
      if (enabledFlag != null)
         enabledFlag.fireChanged(!enabled, enabled);
   }

   /** Whether this node and all of its ancestors are enabled. */
   public boolean isEnabledInTree()
   {
      for (ChildWindow node = this; node != null; node = node.parent)
         if (!node.enabled)
            return false;
      return true;
   }

   /** The enabled state of this node as a value that a binding can drive. */
   public WidgetFlag getEnabledState()
   {
      // The flag is made on first use; until then setEnabled fires nothing.
      if (enabledFlag == null)
         enabledFlag = new WidgetFlag(this, "enabled", this::isEnabled, this::setEnabled);
      return enabledFlag;
   }

   /** Whether this node and all of its ancestors are visible and the tree is in a window. */
   public boolean isShown()
   {
      for (ChildWindow node = this; node != null; node = node.parent)
      {
         if (!node.visible)
            return false;
         // The first window up the tree decides. A window itself counts as shown when it is
         // visible, and a tree under no window is never shown.
         if (node instanceof WindowBase window)
            return node == this || window.isShown();
      }
      return false;
   }

   public boolean isShowing()
   {
      return isShown();
   }

   /** Whether this node and its ancestors up to its panel are visible. */
   public boolean isShownInPanel()
   {
      for (ChildWindow node = this; node != null; node = node.parent)
      {
         if (!node.visible)
            return false;
         if (node.isPanel())
            return true;
      }
      // A tree with no panel counts as shown when every node up to the root is visible.
      return true;
   }

   /** Whether this node is a panel: the unit that keeps its own focus. */
   public boolean isPanel()
   {
      return false;
   }

   /** The nearest panel this node is in (itself included), or null. */
   public ChildWindow panel()
   {
      for (ChildWindow node = this; node != null; node = node.parent)
         if (node.isPanel())
            return node;
      return null;
   }

   /** Whether this node takes part in events (visible, not disposed). */
   public boolean isActive()
   {
      return visible && !disposed;
   }

   /** Whether this node has been laid out and can be hit. */
   public boolean isReady()
   {
      // A node of zero width or height is not ready.
      return !disposed && width > 0 && height > 0;
   }

   public boolean isDisposed()
   {
      return disposed;
   }

   /** Detaches this node from its parent and disposes of its children. */
   public void dispose()
   {
      // Disposing the same node twice fails this assertion.
      assert Assertions4.check(!disposed);
      // A child's dispose removes it from this list, so the loop walks a copy. Children go first,
      // while this node still has its parent and window.
      for (final ChildWindow child : new ArrayList<>(children))
         child.dispose();
      if (parent != null)
         parent.removeChild(this);
      // Bindings made through bind, bindCondition and bindValue end here. The list is dropped
      // afterwards so they never run twice.
      if (unbinders != null)
      {
         for (final Runnable unbind : unbinders)
            unbind.run();
         unbinders = null;
      }
      disposed = true;
      super.dispose();
   }

   // ---- painting

   /** Marks this node as needing to be painted again and tells its window. */
   public void invalidate()
   {
      needsRedraw = true;
      final AbstractTopLevelWindow window = getTopLevel();
      // Damage is sent only while the node is shown and has a window other than itself, though
      // needsRedraw is set in every case. The rectangle is in the node's own coordinates and goes
      // with the node.
      if (window != null && window != this && isShown())
         window.addDamageFrom(this, getBoundsRect());
   }

   protected void invalidateParent()
   {
      // Alignment and size settings change how the parent places the node, so the parent repaints.
      // A root repaints itself.
      if (parent != null)
         parent.invalidate();
      else
         invalidate();
   }

   public void requestRedraw()
   {
      invalidate();
   }

   /** Paints this node (in its own coordinates); the base node has no look of its own. */
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
   {
      needsRedraw = false;
   }

   /**
    * What paints this node into a rectangle (e.g. while something is dragged over it): the one set, else one that
    * paints the node's tree clipped to the rectangle.
    */
   public NodePainter getPainter()
   {
      return (node, graphics, bounds, state) -> {
         // The clip lies between save and restore so it does not outlast the painting of the node.
         graphics.save();
         graphics.newPath();
         graphics.rect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
         graphics.clip();
         node.paintTree(graphics);
         graphics.restore();
      };
   }

   /** Paints this node and, above it, its visible children, each translated to its place. */
   public void paintTree(final com.drarovan.graphics.GraphicsContext graphics)
   {
      paint(graphics);
      // Children paint in list order, so later ones lie on top. findNodeAt searches in reverse to
      // hit the topmost first.
      for (final ChildWindow child : children)
      {
         if (child.isVisible())
            paintChildTree(graphics, child);
      }
   }

   /** Paints the child's tree translated to its place and clipped to its rectangle, as a window is. */
   protected static void paintChildTree(final com.drarovan.graphics.GraphicsContext graphics, final ChildWindow child)
   {
      graphics.save();
      graphics.translate(child.x, child.y);
      // newPath before the rectangle keeps any earlier path out of the clip. The second newPath
      // after the clip lets the child start with no path.
      graphics.newPath();
      graphics.rect(0, 0, child.width, child.height);
      graphics.clip();
      graphics.newPath();
      child.paintTree(graphics);
      graphics.restore();
   }

   // ---- hit testing

   public boolean isAreaHitEnabled()
   {
      return true;
   }

   public boolean isAreaTargetHitEnabled()
   {
      return false;
   }

   public boolean isPointHitEnabled()
   {
      return false;
   }

   public boolean isOrientedHitEnabled()
   {
      return false;
   }

   public boolean isSegmentHitEnabled()
   {
      return false;
   }

   public boolean isTriangleHitEnabled()
   {
      return false;
   }

   /** Whether the point (in this node's coordinates) hits this node. */
   public boolean hitTest(final double px, final double py)
   {
      return isActive() && contains(px, py);
   }

   public boolean isHit(final double px, final double py)
   {
      return hitTest(px, py);
   }

   public boolean isHit(final double px, final double py, final MenuRole role)
   {
      return hitTest(px, py);
   }

   public boolean isHitInBounds(final double px, final double py, final MenuRole role, final DoubleRectangle bounds)
   {
      return isActive() && bounds.contains(px, py);
   }

   /** Hits the area of this node; the result asks for containment in the node's bounds. */
   public HitResult hitTestArea(final double px, final double py, final MenuRole role, final DoubleRectangle bounds,
                                final int index)
   {
      // A null bounds skips the bounds check. The last argument is true here and false in
      // hitTestAreaTarget.
      if (!isActive() || bounds != null && !bounds.contains(px, py))
         return null;
      return new HitResult(this, index, px, py, true);
   }

   /** Hits this node as a target within the bounds, whether or not the point lies inside the node. */
   public HitResult hitTestAreaTarget(final double px, final double py, final MenuRole role,
                                      final DoubleRectangle bounds, final int index)
   {
      if (!isActive() || bounds != null && !bounds.contains(px, py))
         return null;
      return new HitResult(this, index, px, py, false);
   }

   /** Hits this node along the axis: the point's distance from the node's leading edge. */
   public OrientedHit hitTestOriented(final double px, final double py, final Orientation orientation,
                                      final MenuRole role)
   {
      if (!isActive())
         return null;
      final double along = orientation == Orientation.HORIZONTAL ? px : py;
      final double extent = orientation == Orientation.HORIZONTAL ? width : height;
      // The test is half-open along the axis, and the other coordinate is not checked.
      return along >= 0 && along < extent ? new OrientedHit(this, orientation, along) : null;
   }

   /** Hits this node along the other axis than the given one. */
   public OrientedHit hitTestOrientedSecondary(final double px, final double py, final Orientation orientation,
                                               final MenuRole role)
   {
      return hitTestOriented(px, py, orientation.other(), role);
   }

   public PointHit hitTestPoint(final double px, final double py, final MenuRole role)
   {
      return hitTest(px, py) ? new PointHit(this, 0, px, py) : null;
   }

   /** The tolerance, in pixels, for hitting lines and points. */
   protected double hitTolerance()
   {
      // The tolerance is 3 layout pixels, scaled: 4.5 at a scale of 1.5.
      return 3.0 * pixelScale();
   }

   /** Hits the polyline through the points (closed: back to the first); the index is the segment hit. */
   public HitResult hitTestSegment(final double px, final double py, final MenuRole role, final DoublePoint[] points,
                                   final boolean closed)
   {
      if (!isActive() || points.length < 2)
         return null;
      // A closed polyline adds the segment from the last point back to the first, and the modulo
      // below wraps to it: three points give three segments closed and two open.
      final int segments = closed ? points.length : points.length - 1;
      for (int i = 0; i < segments; i++)
      {
         final DoublePoint a = points[i];
         final DoublePoint b = points[(i + 1) % points.length];
         if (distanceToSegment(px, py, a, b) <= hitTolerance())
            return new HitResult(this, i, px, py, false);
      }
      return null;
   }

   /** Hits the triangle of the three points. */
   public HitResult hitTestTriangle(final double px, final double py, final MenuRole role, final DoublePoint[] points)
   {
      if (!isActive() || points.length < 3)
         return null;
      final double d1 = side(px, py, points[0], points[1]);
      final double d2 = side(px, py, points[1], points[2]);
      final double d3 = side(px, py, points[2], points[0]);
      // The point is inside or on an edge when no two sides have opposite signs, so either winding
      // order of the points works.
      final boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
      final boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
      return negative && positive ? null : new HitResult(this, 0, px, py, false);
   }

   private static double side(final double px, final double py, final DoublePoint a, final DoublePoint b)
   {
      // The sign of this cross product tells which side of the line through a and b the point lies
      // on; zero means on the line.
      return (px - b.getX()) * (a.getY() - b.getY()) - (a.getX() - b.getX()) * (py - b.getY());
   }

   private static double distanceToSegment(final double px, final double py, final DoublePoint a, final DoublePoint b)
   {
      final double dx = b.getX() - a.getX();
      final double dy = b.getY() - a.getY();
      final double lengthSquared = dx * dx + dy * dy;
      // This projects the point onto ab, clamped to 0..1 so the nearest point stays on the
      // segment, and a zero-length segment measures from a. For a (0, 0), b (10, 0) and the point
      // (15, 4), t is 1.5, clamped to 1, giving a distance of 6.4.
      double t = lengthSquared == 0 ? 0 : ((px - a.getX()) * dx + (py - a.getY()) * dy) / lengthSquared;
      t = Math.max(0, Math.min(1, t));
      return Math.hypot(px - (a.getX() + t * dx), py - (a.getY() + t * dy));
   }

   /** Where the value lies along x in this node (the base node maps values 1:1 to x). */
   public XQueryResult queryX(final double px, final double py, final double value)
   {
      return new XQueryResult(this, value, Math.abs(value - px));
   }

   /** Where the value lies along y in this node (the base node maps values 1:1 to y). */
   public YQueryResult queryY(final double px, final double py, final double value)
   {
      return new YQueryResult(this, value, Math.abs(value - py));
   }

   /** The deepest visible node under the point (in this node's coordinates), or null. */
   public ChildWindow findNodeAt(final double px, final double py)
   {
      // An invisible node hides its whole subtree from hits. Each child gets the point in its own
      // coordinates.
      if (!isVisible() || !contains(px, py))
         return null;
      for (int i = children.size() - 1; i >= 0; i--)
      {
         final ChildWindow child = children.get(i);
         final ChildWindow found = child.findNodeAt(px - child.x, py - child.y);
         if (found != null)
            return found;
      }
      // The node itself counts only when hitTest accepts the point, which also needs it not to be
      // disposed of.
      return hitTest(px, py) ? this : null;
   }

   /** What a press of the button at (x, y) starts on this node, or null when it starts nothing. */
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount)
   {
      return null;
   }

   /** Whether dropped data may land on this node. */
   public boolean isDropTarget()
   {
      return false;
   }

   // ---- input

   /** What handles the input that reaches this node, or null (the input goes on to the parent). */
   public WidgetInputHandler getInputHandler()
   {
      return inputHandler;
   }

   public void setInputHandler(final WidgetInputHandler inputHandler)
   {
      this.inputHandler = inputHandler;
   }

   // ---- focus

   public boolean isFocusable()
   {
      return focusable;
   }

   public void setFocusable(final boolean focusable)
   {
      this.focusable = focusable;
   }

   public FocusState focusState()
   {
      return focusState;
   }

   public FocusState getFocusState()
   {
      return focusState;
   }

   public void setFocusState(final FocusState focusState)
   {
      if (this.focusState == focusState)
         return;
      this.focusState = focusState;
      invalidate();
   }

   /** Gives this node the keyboard focus of its window. */
   public void requestFocus()
   {
      final AbstractTopLevelWindow window = getTopLevel();
      // Without a window, or when this node is the window, the node only marks itself focused.
      if (window != null && window != this)
         window.focusChild(this);
      else
         setFocusState(FocusState.FOCUSED_IN_PANEL);
   }

   public void setNextFocus(final ChildWindow nextFocus)
   {
      this.nextFocus = nextFocus;
   }

   public ChildWindow getNextFocus()
   {
      return nextFocus;
   }

   // ---- state of the subtree

   /** Whether the pointer is over this node or one of its descendants. */
   public boolean hasHoverChild()
   {
      return states.contains(ChildState.HOVER);
   }

   /** Whether a button went down on this node or one of its descendants and is still held. */
   public boolean hasPressedChild()
   {
      return states.contains(ChildState.PRESSED);
   }

   /** Whether a drag runs from this node or one of its descendants. */
   public boolean hasDraggingChild()
   {
      return states.contains(ChildState.DRAGGING);
   }

   /** Whether this node or one of its descendants has the keyboard focus. */
   public boolean hasFocusedChild()
   {
      return states.contains(ChildState.FOCUSED);
   }

   /** Sets or clears a state of the subtree; the node paints again when it changes. */
   public void setState(final ChildState state, final boolean on)
   {
      // Setting a state the node already has does nothing and causes no repaint.
      if (on == states.contains(state))
         return;
      if (on)
         states.add(state);
      else
         states.remove(state);
      invalidate();
   }

   /** Sets or clears the state on this node and all of its ancestors. */
   public void setStateUpwards(final ChildState state, final boolean on)
   {
      // Walking up is what makes the has...Child queries report the states of descendants.
      for (ChildWindow node = this; node != null; node = node.parent)
         node.setState(state, on);
   }

   // ---- actions and content

   /** The actions this node offers (a key or the agent finds them walking up from the focused node). */
   /** The nearest menu group that holds this widget (itself, if it is one). */
   public MenuGroup menuGroup()
   {
      for (ChildWindow node = this; node != null; node = node.getParent())
         if (node instanceof final MenuGroup group)
            return group;
      return null;
   }

   public List<ActionInstance> getActionInstances()
   {
      return Collections.unmodifiableList(actionInstances);
   }

   public void addActionInstance(final ActionInstance action)
   {
      actionInstances.add(action);
   }

   /** Adds the actions this node offers to a context menu. */
   public void populateMenu(final MenuPopulator populator)
   {
      for (final ActionInstance action : actionInstances)
         populator.add(action);
   }

   /** The nearest node, from this one up, that is of the type (a class or an interface it implements), or null. */
   @Override
   @SuppressWarnings("unchecked")
   public <T> T findAncestor(final Class<T> type)
   {
      for (ChildWindow node = this; node != null; node = node.getParent())
         if (type.isInstance(node))
            return (T) node;
      return null;
   }

   /** Whether a key that finds no action here goes on to the parent. */
   public boolean forwardsActionsToParent()
   {
      return true;
   }

   /** Whether this node runs the action (the base node runs what it offers). */
   public boolean handles(final ActionInstance action)
   {
      return actionInstances.contains(action);
   }

   /** The offered instance of the action nearest up from this node, or null. */
   public ActionInstance resolveHit(final Action action)
   {
      for (ChildWindow node = this; node != null; node = node.parent)
      {
         for (final ActionInstance instance : node.actionInstances)
            if (instance.getAction() == action && node.handles(instance))
               return instance;
         // The search stops after checking a node that does not forward, so its ancestors are
         // never asked.
         if (!node.forwardsActionsToParent())
            break;
      }
      return null;
   }

   /** Runs the action where it is offered up from this node; returns the node that ran it, or null. */
   public ChildWindow perform(final Action action)
   {
      for (ChildWindow node = this; node != null; node = node.parent)
      {
         for (final ActionInstance instance : node.actionInstances)
            if (instance.getAction() == action && node.handles(instance) && instance.run())
               return node;
         if (!node.forwardsActionsToParent())
            break;
      }
      return null;
   }

   /** The content (document view) this node shows: its own, else its parent's. */
   public ContentRoot getContentRoot()
   {
      for (ChildWindow node = this; node != null; node = node.parent)
         if (node.contentRoot != null)
            return node.contentRoot;
      return null;
   }

   public void setContentRoot(final ContentRoot contentRoot)
   {
      this.contentRoot = contentRoot;
   }

   // ---- the widget as a model object

   /** The descriptor of this widget's class, or the plain widget's ({@link WidgetType#BASE_TYPE}) when it has none. */
   @Override
   public ContextAccess getContextAccess()
   {
      if (contextAccess == null)
      {
         // The descriptor is looked up once per instance and cached. A class with no registered
         // descriptor gets the plain widget's.
         final ContextAccess registered = ContextAccess.forObjectClass(getClass());
         contextAccess = registered != null ? registered : WidgetType.BASE_TYPE;
      }
      return contextAccess;
   }

   /** Whether a change of this widget's tree is in progress (counted on the root of the widget tree). */
   @Override
   public boolean isInTransaction()
   {
      // The count lives on the root, so a begin and its end must be made while the node is in the
      // same tree.
      return getRootNode().transactionDepth > 0;
   }

   @Override
   public void beginTransaction()
   {
      ++getRootNode().transactionDepth;
   }

   @Override
   public void endTransaction()
   {
      final ChildWindow root = getRootNode();
      // An end without a matching begin fails this assertion.
      assert Assertions4.check(root.transactionDepth > 0);
      --root.transactionDepth;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + x + ", " + y + ", " + width + " x " + height + "]";
   }
}
