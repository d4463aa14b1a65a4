package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Point2D;
import com.drarovan.graphics.DrawCommand;
import com.drarovan.graphics.Painter;
import com.drarovan.graphics.RenderSurface;
import com.drarovan.graphics.render_commands.RenderContext;
import com.drarovan.graphics.skia.SkiaGraphicsSystem;
import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.DragSession;
import com.drarovan.windowing_system.DragStartInfo;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.InputSource;
import com.drarovan.windowing_system.PointerTarget;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.WindowingSystem;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ButtonSet;
import unnamed.CommandKind;
import unnamed.DataTransfer;
import unnamed.DragEnterEvent;
import unnamed.DragExitEvent;
import unnamed.DragInputEvent;
import unnamed.HoverEvent;
import unnamed.InputEvent2;
import unnamed.Invariants2;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.KeyReleasedEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MouseEnterEvent;
import unnamed.MouseExitEvent;
import unnamed.MouseMovedEvent2;
import unnamed.MouseWheelEvent2;
import unnamed.PaintColor;
import unnamed.PenFlag;
import unnamed.PointerKind;
import unnamed.PressInputEvent;
import unnamed.ReleaseInputEvent;
import unnamed.DragMoveEvent;
import unnamed.WheelUnit;

/**
 * Base for Win32 top-level windows. It turns native callbacks, which arrive on the display thread,
 * into toolkit input events, and it owns the render surface, which is only touched on the event
 * dispatch thread.
 */
abstract class Win32TopLevelWindowHandle extends Win32WindowHandle implements TopLevelWindowHandle {

  /**
   * Pointer state shared by all top-level windows. The value -1 means no move has been seen yet,
   * so the first real move compares unequal and is dispatched.
   */
  static int lastPointerX = -1;
  static int lastPointerY = -1;
  static int lastPointerButtons = -1;

  /**
   * Last known window-relative position of each active touch or pen pointer, keyed by pointer id.
   * Entries are added on press and update and removed on release.
   */
  final Map touchPoints = new HashMap();

  /**
   * Bit flags of the native pen state, decoded by toPenFlags.
   */
  static int noPenFlags = 0;
  static int penBarrelFlag = 0x01;
  static int penInvertedFlag = 0x02;
  static int penEraserFlag = 0x04;

  private boolean dragInProgress = false;
  private long dragTimeNanos;
  private double dragDeltaX;
  private double dragDeltaY;
  private double dragX;
  private double dragY;
  private int dragOperation;

  private final DragSession gestureDetector = new Win32DragSession(this);

  private PaintColor listener;

  private int clickCount;
  private int lastPressX;
  private int lastPressY;
  private int lastPressButton;
  private long lastPressTimeNanos;
  private int accumulatedDeltaX;
  private int accumulatedDeltaY;
  private RenderSurface surface;

  /**
   * Creates a top-level window handle.
   *
   * @param display the Win32 display that owns this window
   * @param x the x coordinate of the window
   * @param y the y coordinate of the window
   * @param width the window width
   * @param height the window height
   */
  protected Win32TopLevelWindowHandle(Win32Display display, int x, int y, int width, int height) {
    super(display, x, y, width, height);
  }

  @Override
  protected void createNative() {
    super.createNative();
    // The display learns of the window only after the native window exists.
    display.addWindow(this);
  }

  @Override
  protected final long createNativeHandle() {
    // The native handle is only created on the display thread.
    assert Invariants2.require(isOnDisplayThread());
    return createRenderHandle(graphicsSystem().getApi());
  }

  protected SkiaGraphicsSystem graphicsSystem() {
    return (SkiaGraphicsSystem) getWin32Display().createRenderer().getScale();
  }

  /**
   * Creates the platform render handle for the requested API.
   *
   * @param renderApi the render API
   * @return the native render handle
   */
  protected abstract long createRenderHandle(RenderContext renderApi);

  @Override
  public void setPaintColor(PaintColor listener) {
    this.listener = listener;
  }

  @Override
  public WindowingSystem getWindowingSystem() {
    return display.windowingSystem;
  }

  @Override
  public Painter createPainter(DrawCommand drawCommand) {
    return Painter.of(ensureSurface(), drawCommand);
  }

  protected RenderSurface ensureSurface() {
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.verify(!isOnDisplayThread());
    assert Invariants2.require(!isAppActive());
    // The surface is created lazily, once, and needs the posted native handle. Titled windows and
    // non-popup windows pass different creation flags.
    if (surface == null) {
      assert Invariants2.require(postedHandle != 0);
      surface = display.createRenderer()
          .createSurface(
              this,
              postedHandle,
              this instanceof Win32TitledWindowHandle,
              !(this instanceof Win32PopupWindowHandle));
    }
    // Runs on every call, not only after creation.
    surface.ensureReady();
    return surface;
  }

  final void applyDamageRegions(List regions) {
    assert Invariants2.require(!isOnDisplayThread());
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.require(surface != null);
    // Guards the case where assertions are off and no surface exists yet.
    if (surface != null) {
      surface.applyDamageRegions(regions);
    }
  }

  @Override
  public long getNativeHandle() {
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.require(postedHandle != 0);
    if (postedHandle == 0) {
      postRunnable(() -> {}, 250);
    }
    return postedHandle;
  }

  /**
   * Returns the native render handle to be used.
   *
   * @return the native render handle should always be valid in the display thread
   */
  public long getNativeRenderHandle() {
    assert Invariants2.require(isOnDisplayThread());
    assert Invariants2.require(handle != 0);
    return handle;
  }

  /**
   * Handles expose events from the underlying window system.
   *
   * @param x x coordinate of the exposed region
   * @param y y coordinate of the exposed region
   * @param width width of the exposed region
   * @param height height of the exposed region
   */
  protected void handleExposedEvent(int x, int y, int width, int height) {
    assert Invariants2.require(x >= 0);
    assert Invariants2.require(y >= 0);
    assert Invariants2.require(width > 0);
    assert Invariants2.require(height > 0);
    assert Invariants2.require(isOnDisplayThread());
    // Exposures of hidden windows are dropped. Work on visible windows moves to the event dispatch
    // thread because the surface lives there.
    if (!isShown2()) {
      return;
    }

    runAsync(() -> handleExposedEventOnEventThread(x, y, width, height));
  }

  private void handleExposedEventOnEventThread(int x, int y, int width, int height) {
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.require(surface != null);
    if (surface != null) {
      IntRectangle rect = new IntRectangle(x, y, width, height);
      // Only marks the area dirty; repainting is left to the surface.
      surface.markDirty(rect);
    }
  }

  /**
   * Handles the movement of the window to a new position.
   *
   * @param x new x coordinate of the top left corner
   * @param y new y coordinate of the top left corner
   */
  protected abstract void handleWindowMovedEvent(int x, int y);

  /**
   * Handles a resize event of the window.
   *
   * @param width the new width of the window
   * @param height the new height of the window
   */
  protected abstract void handleWindowResizedEvent(int width, int height);

  /**
   * Handles a native DPI change notification.
   */
  protected int handleDpiChanged(
      int dpiX,
      int dpiY,
      int suggestedX,
      int suggestedY,
      int suggestedWidth,
      int suggestedHeight) {
    // Always returns 1 and ignores the suggested position and size.
    return 1;
  }

  /**
   * All input events reach listeners through the display.
   */
  private void dispatchEvent(InputEvent2 event) {
    display.dispatchInput(event);
  }

  /**
   * Extracts the mouse button state from the win32 specific state.
   */
  private static ButtonSet toButtons(int state) {
    // Mouse buttons sit in bits 10 to 14 of the native state. The shift binds tighter than the
    // mask, so state 0x0C00 gives bits 0b00011.
    int buttons = state >> 10 & 0x1f;
    return ButtonSet.fromBits(buttons);
  }

  /**
   * Extracts event modifiers from the win32 specific state.
   */
  private static MenuRole toModifiers(int state) {
    // The low 10 bits of the native state carry the modifier keys. They never overlap the button
    // bits above.
    return MenuRole.fromBits(state & 0x3ff);
  }

  /**
   * Handles a mouse button press on this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param button the button number
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param timeNanos time of the event
   * @param applyDefault if the consume flag should be sent to the event
   */
  protected void handleMouseButtonPressedEvent(
      int state,
      boolean controlPressed,
      int button,
      int absX,
      int absY,
      int x,
      int y,
      int timeNanos,
      boolean applyDefault) {

    assert Invariants2.require(isOnDisplayThread());
    MenuCategory mouseButton = MenuCategory.fromValue(button);
    // With this display flag set, the primary button is sent down the pen path, using pointer id
    // 0, no pen flags and zero force.
    if (display.isVsyncEnabled() && mouseButton == MenuCategory.SELECTION) {
      handlePenPressedEvent(state, controlPressed, 0, 0, absX, absY, x, y, false, 0);
    } else if (display.isDebugOverlayEnabled() && mouseButton == MenuCategory.SELECTION) {
      handleTouchPressedEvent(
          state,
          controlPressed,
          0,
          absX,
          absY,
          x,
          y,
          x - 20,
          x + 20,
          y - 20,
          y + 20,
          false,
          0);
    } else if (mouseButton != null) {
      long timeNs = nowNanos();
      // a slow press, another button or a moved pointer starts a new click sequence
      if (timeNs > lastPressTimeNanos + 400000000L
          || button != lastPressButton
          || Math.abs(x - lastPressX) > 8L
          || Math.abs(y - lastPressY) > 8L
          || accumulatedDeltaX > 8L
          || accumulatedDeltaY > 8L) {
        clickCount = 0;
      }

      HoverEvent event =
          new HoverEvent(
              this,
              timeNs,
              toModifiers(state),
              controlPressed,
              toButtons(state),
              mouseButton,
              centerX(absX),
              centerY(absY),
              centerX(x),
              centerY(y),
              localX(x),
              localY(y),
              clickCount);
      // The count goes up only after the event is built, so the first press of a sequence reports
      // 0, a double click reports 1, and so on.
      clickCount++;
      lastPressX = x;
      lastPressY = y;
      lastPressButton = button;
      lastPressTimeNanos = timeNs;
      // Movement is summed again from zero starting at this press, so only motion after it can
      // break the next click sequence.
      accumulatedDeltaX = 0;
      accumulatedDeltaY = 0;
      event.setFlag(applyDefault);
      dispatchEvent(event);
    }
  }

  /**
   * Handles a mouse button release on this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param button the button number
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param timeMs time of the event
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleMouseButtonReleasedEvent(
      int state,
      boolean controlPressed,
      int button,
      int absX,
      int absY,
      int x,
      int y,
      int timeMs,
      boolean consume) {

    assert Invariants2.require(isOnDisplayThread());
    MenuCategory mouseButton = MenuCategory.fromValue(button);
    if (display.isVsyncEnabled() && mouseButton == MenuCategory.SELECTION) {
      handlePenReleasedEvent(state, controlPressed, 0, 0, absX, absY, x, y, false, 0);
    } else if (display.isDebugOverlayEnabled() && mouseButton == MenuCategory.SELECTION) {
      handleTouchReleasedEvent(
          state,
          controlPressed,
          0,
          absX,
          absY,
          x,
          y,
          x - 20,
          x + 20,
          y - 20,
          y + 20,
          false,
          0);
    } else if (mouseButton != null) {
      ButtonSet buttons = toButtons(state);
      MenuRole modifierKeys = toModifiers(state);
      DragMoveEvent event =
          new DragMoveEvent(
              this,
              nowNanos(),
              modifierKeys,
              controlPressed,
              buttons,
              mouseButton,
              centerX(absX),
              centerY(absY),
              centerX(x),
              centerY(y),
              localX(x),
              localY(y),
              clickCount);
      event.setFlag(consume);
      dispatchEvent(event);
    }
  }

  /**
   * Handles the entry of the mouse into the client area of this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleMouseEnterEvent(
      int state, boolean controlPressed, int absX, int absY, int x, int y, boolean consume) {
    assert Invariants2.verify(isOnDisplayThread());
    getWin32Display().setPointerInside(false);
    MenuRole modifierKeys = toModifiers(state);
    MouseEnterEvent event =
        new MouseEnterEvent(
            this,
            nowNanos(),
            modifierKeys,
            controlPressed,
            toButtons(state),
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            localX(x),
            localY(y));
    event.setFlag(consume);
    dispatchEvent(event);
    this.cursor = null;
  }

  /**
   * Integer pixel coordinates are moved to the pixel centre, so pixel 10 becomes 10.5.
   */
  public double centerX(double x) {
    return x + 0.5d;
  }

  public double centerY(double y) {
    return y + 0.5d;
  }

  /**
   * Converts to coordinates relative to the display origin, measured from the pixel centre. With x
   * = 100 and origin 20 the result is 80.5.
   */
  protected double localX(double absX) {
    return centerX(absX) - display.getOriginX();
  }

  protected double localY(double absY) {
    return centerY(absY) - display.getOriginY();
  }

  /**
   * Handles the exit of the mouse from the client area of this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleMouseExitEvent(
      int state, boolean controlPressed, int absX, int absY, int x, int y, boolean consume) {
    assert Invariants2.require(isOnDisplayThread());
    MouseExitEvent event =
        new MouseExitEvent(
            this,
            nowNanos(),
            toModifiers(state),
            controlPressed,
            toButtons(state),
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            localX(x),
            localY(y));
    event.setFlag(consume);
    dispatchEvent(event);
  }

  /**
   * Handles a mouse move in this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleMouseMovedEvent(
      int state, boolean controlPressed, int absX, int absY, int x, int y, boolean consume) {
    assert Invariants2.require(isOnDisplayThread());
    if (display.isVsyncEnabled() && toButtons(state).contains(MenuCategory.SELECTION)) {
      handlePenUpdateEvent(state, controlPressed, 0, 0, absX, absY, x, y, false, 0);
    } else if (display.isDebugOverlayEnabled()
        && toButtons(state).contains(MenuCategory.SELECTION)) {
      handleTouchUpdateEvent(
          state,
          controlPressed,
          0,
          absX,
          absY,
          x,
          y,
          x - 20,
          x + 20,
          y - 20,
          y + 20,
          false,
          0);
    } else {
      // The last position and state are static, so they are shared by every top-level window. A
      // move that repeats the previous position and button state, in any window, is not
      // dispatched, but it still updates the click bookkeeping below.
      if (lastPointerX != x
          || lastPointerY != y
          || Win32TopLevelWindowHandle.lastPointerButtons != state) {
        ButtonSet buttons = toButtons(state);
        MenuRole modifierKeys = toModifiers(state);
        MouseMovedEvent2 event =
            new MouseMovedEvent2(
                this,
                nowNanos(),
                modifierKeys,
                controlPressed,
                buttons,
                centerX(absX),
                centerY(absY),
                centerX(x),
                centerY(y),
                localX(x),
                localY(y));
        event.setFlag(consume);
        dispatchEvent(event);
      }
      // The absolute step of every move is summed for the click slop test. Because the stored
      // position starts at -1, the first move in a session adds roughly its full coordinate, e.g.
      // x = 50 adds 51.
      accumulatedDeltaX += Math.abs(x - lastPointerX);
      accumulatedDeltaY += Math.abs(y - lastPointerY);
      lastPointerX = x;
      lastPointerY = y;
      Win32TopLevelWindowHandle.lastPointerButtons = state;
    }
  }

  /**
   * Handles the mouse wheel event.
   *
   * @param state the win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param count the wheel delta
   * @param isHorizontal if the scrolling is horizontal
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleMouseWheelEvent(
      int state,
      boolean controlPressed,
      int absX,
      int absY,
      int x,
      int y,
      int count,
      boolean isHorizontal,
      boolean consume) {
    assert Invariants2.verify(isOnDisplayThread());
    ButtonSet buttons = toButtons(state);
    // Wheel input is dropped while the middle button is held.
    if (!buttons.contains(MenuCategory.MIDDLE)) {

      // Wheel deltas that are whole multiples of 120 are reported as steps, e.g. 240 gives 2 and
      // -120 gives -1. Any other value is passed through as pixels, e.g. 60 gives 60 pixels. A
      // delta of 0 counts as a page wheel with 0 steps.
      boolean isPageWheel = count % 120 == 0;
      int amount = count / 120;

      MouseWheelEvent2 event =
          new MouseWheelEvent2(
              this,
              nowNanos(),
              toModifiers(state),
              controlPressed,
              buttons,
              centerX(absX),
              centerY(absY),
              centerX(x),
              centerY(y),
              localX(x),
              localY(y),
              isPageWheel ? amount : count,
              isPageWheel ? WheelUnit.STEPS : WheelUnit.PIXELS,
              isHorizontal ? Orientation.HORIZONTAL : Orientation.VERTICAL);
      event.setFlag(consume);
      dispatchEvent(event);
    }
  }

  /**
   * Creates a rectangle from the four edge coordinates.
   */
  public DoubleRectangle boundsFromCorners(
      int absLeft, int absRight, int absTop, int absBottom) {
    // Arguments come as left, right, top, bottom. The rectangle is built as x, y, width, height,
    // so left 10 and right 30 give x 10.5 and width 20.
    double left = centerX(absLeft);
    double right = centerX(absRight);
    double top = centerY(absTop);
    double bottom = centerY(absBottom);
    return new DoubleRectangle(left, top, right - left, bottom - top);
  }

  /**
   * Always returns a 1 x 1 rectangle at the centre of (x - radius, y - radius). For x = 5 and
   * radius 1 its left edge is 4.5.
   */
  public DoubleRectangle pointBounds(int x, int y, int radius) {
    double left = centerX(x - radius);
    double right = centerX(x + radius);
    double top = centerY(y - radius);
    double bottom = centerY(y + radius);
    return new DoubleRectangle(left, top, 1d, 1d);
  }

  /**
   * Handles the event of a touch pressed within the client area of this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param boundLeft bounds of the touch region
   * @param boundRight bounds of the touch region
   * @param boundTop bounds of the touch region
   * @param boundBottom bounds of the touch region
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the touch with value 0-1024
   */
  protected void handleTouchPressedEvent(
      int state,
      boolean controlPressed,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      int boundLeft,
      int boundRight,
      int boundTop,
      int boundBottom,
      boolean consume,
      int forceNorm) {
    assert Invariants2.verify(isOnDisplayThread());
    PressInputEvent e =
        new PressInputEvent(
            this,
            nowNanos(),
            PointerKind.TOUCH,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            0d,
            0d,
            pointerId,
            boundsFromCorners(boundLeft, boundRight, boundTop, boundBottom));
    e.setSynthetic(consume);
    // Force is normalised from 0..1024 to 0..1, so 512 becomes 0.5.
    e.setPressure(forceNorm / 1024.0d);
    e.setFlag(true);
    dispatchEvent(e);
    // The press position is stored after dispatch, and the next update for this pointer measures
    // its delta from it.
    touchPoints.put(pointerId, new Point2D(x, y));
  }

  /**
   * Handles the event of a touch move within the client area of this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param boundLeft bounds of the touch region
   * @param boundRight bounds of the touch region
   * @param boundTop bounds of the touch region
   * @param boundBottom bounds of the touch region
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the touch with value 0-1024
   */
  protected void handleTouchUpdateEvent(
      int state,
      boolean controlPressed,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      int boundLeft,
      int boundRight,
      int boundTop,
      int boundBottom,
      boolean consume,
      int forceNorm) {
    assert Invariants2.verify(isOnDisplayThread());
    double deltaX = 0d;
    double deltaY = 0d;
    // The half-pixel offsets cancel, so the delta is just x minus the previous x, e.g. 105 after
    // 100 gives 5. An unknown pointer id gives a delta of 0.
    Point2D delta = (Point2D) touchPoints.get(pointerId);
    if (delta != null) {
      deltaX = centerX(x) - centerX(delta.getX());
      deltaY = centerY(y) - centerY(delta.getY());
    }

    ReleaseInputEvent event =
        new ReleaseInputEvent(
            this,
            nowNanos(),
            PointerKind.TOUCH,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            deltaX,
            deltaY,
            pointerId,
            boundsFromCorners(boundLeft, boundRight, boundTop, boundBottom));
    event.setSynthetic(consume);
    event.setPressure(forceNorm / 1024.0d);
    event.setFlag(true);
    // The position is stored before the drag session sees the event, so it stays current even when
    // the session consumes the update.
    touchPoints.put(pointerId, new Point2D(x, y));

    // Updates consumed by an active drag session are not dispatched to the display.
    if (gestureDetector.dispatchDragEvent(event)) {
      return;
    }
    dispatchEvent(event);
  }

  /**
   * Handles the event of a touch released within the client area of this window.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param boundLeft bounds of the touch region
   * @param boundRight bounds of the touch region
   * @param boundTop bounds of the touch region
   * @param boundBottom bounds of the touch region
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the touch with value 0-1024
   */
  protected void handleTouchReleasedEvent(
      int state,
      boolean controlPressed,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      int boundLeft,
      int boundRight,
      int boundTop,
      int boundBottom,
      boolean consume,
      int forceNorm) {
    assert Invariants2.verify(isOnDisplayThread());
    double deltaX = 0d;
    double deltaY = 0d;
    Point2D delta = (Point2D) touchPoints.get(pointerId);
    if (delta != null) {
      deltaX = centerX(x) - centerX(delta.getX());
      deltaY = centerY(y) - centerY(delta.getY());
    }

    DragInputEvent event =
        new DragInputEvent(
            this,
            nowNanos(),
            PointerKind.TOUCH,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            deltaX,
            deltaY,
            pointerId,
            boundsFromCorners(boundLeft, boundRight, boundTop, boundBottom));
    event.setSynthetic(consume);
    event.setPressure(forceNorm / 1024.0d);
    event.setFlag(true);
    // The pointer id is removed before the drag session runs, so the id is free again even when
    // the session consumes the release.
    touchPoints.remove(pointerId);

    if (gestureDetector.tryHandleDragEnd(event)) {
      return;
    }
    dispatchEvent(event);
  }

  @Override
  public int getFrameRate() {
    // Always reports a fixed 30 frames per second.
    return 30;
  }

  /**
   * Each bit that is set adds one flag, e.g. 0x05 gives BARREL and ERASER. The value 0 gives an
   * empty set.
   */
  private EnumSet toPenFlags(int flags) {
    EnumSet set = EnumSet.noneOf(PenFlag.class);
    if ((flags & penBarrelFlag) != 0) {
      set.add(PenFlag.BARREL);
    }
    if ((flags & penInvertedFlag) != 0) {
      set.add(PenFlag.INVERTED);
    }
    if ((flags & penEraserFlag) != 0) {
      set.add(PenFlag.ERASER);
    }
    return set;
  }

  /**
   * Handles a pen press event.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param penFlags pen flags such as if the eraser is used
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the press with value 0-1024
   */
  protected void handlePenPressedEvent(
      int state,
      boolean controlPressed,
      int penFlags,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      boolean consume,
      int forceNorm) {
    assert Invariants2.require(isOnDisplayThread());
    double deltaX = 0d;
    double deltaY = 0d;
    touchPoints.put(pointerId, new Point2D(x, y));
    if (gestureDetector == null) {
      return;
    }
    setPointerCursor(PointerTarget.WINDOW, absX, absY);
    PressInputEvent e =
        new PressInputEvent(
            this,
            nowNanos(),
            PointerKind.PEN,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            0d,
            0d,
            pointerId,
            pointBounds(x, y, 1));
    e.setSynthetic(consume);
    // 0.0009765625 is exactly 1/1024, the same scaling the touch handlers use.
    e.setPressure(forceNorm * 0.0009765625d);
    e.setPenFlags(toPenFlags(penFlags));
    e.setFlag(true);

    dispatchEvent(e);
  }

  /**
   * Handles a pen update event.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param penFlags pen flags such as if the eraser is used
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the touch with value 0-1024
   */
  protected void handlePenUpdateEvent(
      int state,
      boolean controlPressed,
      int penFlags,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      boolean consume,
      int forceNorm) {
    assert Invariants2.verify(isOnDisplayThread());
    double deltaX = 0d;
    double deltaY = 0d;
    Point2D delta = (Point2D) touchPoints.get(pointerId);
    // The old position is read before it is replaced, so the delta spans exactly one update.
    touchPoints.put(pointerId, new Point2D(x, y));
    if (delta != null) {
      deltaX = centerX(x) - centerX(delta.getX());
      deltaY = centerY(y) - centerY(delta.getY());
    }

    ReleaseInputEvent event =
        new ReleaseInputEvent(
            this,
            nowNanos(),
            PointerKind.PEN,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            deltaX,
            deltaY,
            pointerId,
            pointBounds(x, y, 1));
    event.setSynthetic(consume);
    event.setPressure(forceNorm * 0.0009765625d);
    event.setPenFlags(toPenFlags(penFlags));
    event.setFlag(true);
    if (gestureDetector.dispatchDragEvent(event)) {
      return;
    }
    dispatchEvent(event);
  }

  /**
   * Handles a pen release.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param penFlags pen flags such as if the eraser is used
   * @param pointerId pointer id of the touch
   * @param absX absolute cursor x coordinate
   * @param absY absolute cursor y coordinate
   * @param x cursor x coordinate relative to this window
   * @param y cursor y coordinate relative to this window
   * @param consume if the consume flag should be sent to the event
   * @param forceNorm normalized force of the press with value 0-1024
   */
  protected void handlePenReleasedEvent(
      int state,
      boolean controlPressed,
      int penFlags,
      int pointerId,
      int absX,
      int absY,
      int x,
      int y,
      boolean consume,
      int forceNorm) {
    assert Invariants2.verify(isOnDisplayThread());
    double deltaX = 0d;
    double deltaY = 0d;
    Point2D delta = (Point2D) touchPoints.get(pointerId);
    // The entry is removed up front. A release for an unknown pointer id reports a zero delta.
    touchPoints.remove(pointerId);
    if (delta != null) {
      deltaX = centerX(x) - centerX(delta.getX());
      deltaY = centerY(y) - centerY(delta.getY());
    }

    DragInputEvent event =
        new DragInputEvent(
            this,
            nowNanos(),
            PointerKind.PEN,
            toModifiers(state),
            controlPressed,
            ButtonSet.INSTANCE,
            centerX(absX),
            centerY(absY),
            centerX(x),
            centerY(y),
            deltaX,
            deltaY,
            pointerId,
            pointBounds(x, y, 1));
    event.setSynthetic(consume);
    event.setPressure(forceNorm * 0.0009765625d);
    event.setPenFlags(toPenFlags(penFlags));
    event.setFlag(true);
    if (gestureDetector.tryHandleDragEnd(event)) {
      return;
    }
    dispatchEvent(event);
  }

  private static KeyCode mapKeyCode(
      int modifiers, Character unicodeChar, int keyCode, boolean windows) {
    // Unboxes the character. The caller has already cut the native value to 16 bits.
    char charRep = unicodeChar;
    // Layout punctuation is recognised by the typed character only when no modifiers are held,
    // because modifiers can change the character a key produces.
    if (modifiers == 0) {
      switch (charRep) {
        case '[':
          return CommandKind.OPEN_BRACKET;
        case ']':
          return CommandKind.CLOSE_BRACKET;
        case '\'':
          return CommandKind.APOSTROPHE;
        case '`':
          return CommandKind.BACKQUOTE;
        case ',':
          return CommandKind.COMMA;
        case '.':
          return CommandKind.PERIOD;
        case '\\':
          return CommandKind.BACKSLASH;
        case '/':
          return CommandKind.SLASH;
        case ';':
          return CommandKind.SEMICOLON;
        case 'ö':
          return CommandKind.O_UMLAUT;
        case 'ü':
          return CommandKind.U_UMLAUT;
        case 'ä':
          return CommandKind.A_UMLAUT;
        case 'ß':
          return CommandKind.SHARP_S;
        case 'å':
          return CommandKind.A_RING;
        case 'ø':
          return CommandKind.O_SLASH;
        case '\u201C':
          return CommandKind.OPEN_DOUBLE_QUOTE;
        case '\u201D':
          return CommandKind.CLOSE_DOUBLE_QUOTE;
        case 'æ':
          return CommandKind.AE;
        default:
          // go on
      }
    }
    // 115, 116 and 118 are the Win32 virtual-key codes of F4, F5 and F7. F5 and F7 map here only
    // when the windows argument is true; otherwise they fall through to the table lookup.
    if (keyCode == 115) {
      return CommandKind.F4;
    }
    if (keyCode == 116 && windows) {
      return CommandKind.F5;
    }
    if (keyCode == 118 && windows) {
      return CommandKind.F7;
    }
    // 192 is the Win32 OEM_3 virtual key. It maps to backquote only without modifiers.
    if (modifiers == 0 && keyCode == 192) {
      return CommandKind.BACKQUOTE;
    }
    KeyCode symbolicKeyCode = CommandKind.fromCode(keyCode);
    // The OEM keys have no fixed symbol, so the character they produced decides the key. Unknown
    // characters fall back to the OEM code itself.
    if (symbolicKeyCode == CommandKind.OEM_KEY_1
        || symbolicKeyCode == CommandKind.OEM_KEY_2
        || symbolicKeyCode == CommandKind.OEM_KEY_3
        || symbolicKeyCode == CommandKind.OEM_KEY_4
        || symbolicKeyCode == CommandKind.OEM_KEY_5
        || symbolicKeyCode == CommandKind.OEM_KEY_6
        || symbolicKeyCode == CommandKind.OEM_KEY_7
        || symbolicKeyCode == CommandKind.OEM_KEY_8
        || symbolicKeyCode == CommandKind.OEM_KEY_9) {
      switch (charRep) {
        case '§':
          return CommandKind.SECTION;
        case '<':
          return CommandKind.LESS_THAN;
        case '|':
          return CommandKind.PIPE;
        case '=':
          return CommandKind.EQUALS;
        case '\'':
          return CommandKind.APOSTROPHE;
        case '#':
          return CommandKind.HASH;
        case '[':
          return CommandKind.OPEN_BRACKET;
        case ']':
          return CommandKind.CLOSE_BRACKET;
        case ';':
          return CommandKind.SEMICOLON;
        case '`':
          return CommandKind.BACKQUOTE;
        case '\\':
          return CommandKind.BACKSLASH;
        case '/':
          return CommandKind.SLASH;
        case 'ö':
          return CommandKind.O_UMLAUT;
        case 'ü':
          return CommandKind.U_UMLAUT;
        case 'ä':
          return CommandKind.A_UMLAUT;
        case 'å':
          return CommandKind.A_RING;
        case 'ø':
          return CommandKind.O_SLASH;
        case 'æ':
          return CommandKind.AE;
        case 'ß':
          return CommandKind.SHARP_S;
        case '$':
          return CommandKind.DOLLAR;
        default:
          // continue
      }
    }
    // Digit-row keys that type punctuation or accented letters, as on the French AZERTY digit row,
    // are reported by that character. All other characters keep the digit key.
    if (symbolicKeyCode == CommandKind.DIGIT_1) {
      if (charRep == '&') {
        return CommandKind.AMPERSAND;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_2) {
      if (charRep == 'é') {
        return CommandKind.E_ACUTE;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_3) {
      if (charRep == '\"') {
        return CommandKind.DOUBLE_QUOTE;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_4) {
      if (charRep == '\'') {
        return CommandKind.APOSTROPHE;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_5) {
      if (charRep == '(') {
        return CommandKind.LEFT_PAREN;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_6) {
      if (charRep == '-') {
        return CommandKind.MINUS;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_7) {
      if (charRep == 'è') {
        return CommandKind.E_GRAVE;
      }
    }
    if (symbolicKeyCode == CommandKind.DIGIT_8) {
      if (charRep == '_') {
        return CommandKind.UNDERSCORE;
      }
    }

    if (symbolicKeyCode == CommandKind.DIGIT_9) {
      if (charRep == 'ç') {
        return CommandKind.C_CEDILLA;
      }
    }

    if (symbolicKeyCode == CommandKind.DIGIT_0) {
      if (charRep == 'à') {
        return CommandKind.A_GRAVE;
      }
    }
    return symbolicKeyCode;
  }

  /**
   * Handles a key press event.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param keyCode key code
   * @param modifiers the modifier keys
   * @param virtualKey virtual key code
   * @param unicodeChar key as unicode character
   * @param isRepeated if this key press event is a repeat
   * @param timeMs time of the event
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleKeyPressedEvent(
      int state,
      boolean controlPressed,
      int keyCode,
      int modifiers,
      int virtualKey,
      int unicodeChar,
      boolean isRepeated,
      int timeMs,
      boolean consume) {
    assert Invariants2.verify(isOnDisplayThread());
    KeyCode keyCode2 = mapKeyCode(
            modifiers, Character.valueOf((char) unicodeChar), virtualKey, consume);
    KeyCode keyIndex = CommandKind.fromCode(virtualKey);
    MenuRole modifierKeys = toModifiers(state);
    // Auto-repeat of a modifier key is dropped. A null mapped key code never counts as a modifier.
    if (isRepeated && keyCode2 != null && keyCode2.isModifierKey()) {
      return;
    }
    KeyPressedEvent event =
        new KeyPressedEvent(
            this,
            nowNanos(),
            modifierKeys,
            controlPressed,
            toButtons(state),
            keyCode,
            keyCode2,
            keyIndex,
            isRepeated);
    // Every key event is recorded in the event log before it is dispatched.
    Invariants2.eventLog.record(event);
    dispatchEvent(event);
  }

  private long nowNanos() {
    return System.nanoTime();
  }

  /**
   * Handles a key release event.
   *
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @param keyChar the character of the key
   * @param modifiers the modifier keys
   * @param virtualKey virtual key code
   * @param unicodeChar Unicode character
   * @param consume if the consume flag should be sent to the event
   */
  protected void handleKeyReleasedEvent(
      int state,
      boolean controlPressed,
      int keyChar,
      int modifiers,
      int virtualKey,
      int unicodeChar,
      boolean consume) {
    assert Invariants2.verify(isOnDisplayThread());
    KeyCode keyCode2 = mapKeyCode(
            modifiers, Character.valueOf((char) unicodeChar), virtualKey, consume);
    KeyCode index = CommandKind.fromCode(virtualKey);
    KeyReleasedEvent event =
        new KeyReleasedEvent(
            this, nowNanos(), toModifiers(state), controlPressed, toButtons(state), keyChar, keyCode2,
        index);
    Invariants2.eventLog.record(event);
    dispatchEvent(event);
  }

  @Override
  public void startDrag(
      DragStartInfo startInfo,
      DataTransfer dataTransfer,
      boolean useOwnDnDCursors,
      int allowedOperations) {
    // The display runs the drag unless own drag cursors are requested and the operation mask is
    // not -1.
    if (!useOwnDnDCursors || allowedOperations == -1) {
      display.startDrag(
          startInfo, dataTransfer, this, false);
      return;
    }
    // The transfer is marked accepted and started before the drag session takes it over.
    dataTransfer.setAccepted(true);
    dataTransfer.markStarted();
    gestureDetector.start(
        startInfo, dataTransfer, allowedOperations);
  }

  /**
   * Handles the drag enter event.
   */
  protected void handleDragEnterEvent() {
    assert Invariants2.verify(isOnDisplayThread());
    dragInProgress = false;
  }

  protected void startExternalDragText(String text) {
    // Text drags carry a single text/plain item.
    FileDropEvent dropEvent = new FileDropEvent(display, true);
    dropEvent.setData(text, "text/plain");
    display.beginDrag(dropEvent);
  }

  protected void startExternalDragFile(String path) {
    FileDropEvent dropEvent = new FileDropEvent(display, true);
    // the paths arrive separated by NUL characters
    String[] splited = path.split("[\0]");
    for (String file : splited) {
      dropEvent.addPath(file);
    }
    display.beginDrag(dropEvent);
  }

  /**
   * Handles the drag over event.
   *
   * @param absX the absolute x coord
   * @param absY the absolute y coord
   * @param state win32 specific state
   * @param modifiers win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @return the allowed operation
   */
  protected int handleDragOverEvent(
      int absX, int absY, int state, int modifiers, boolean controlPressed) {
    assert Invariants2.require(isOnDisplayThread());
    // This must be computed before dragX and dragY are overwritten below, or it would compare
    // against the new position.
    boolean pointerMoved = !dragInProgress || absX != dragX || absY != dragY;
    // The delta is taken from the window position x and y to the pixel centre, e.g. absX 300 with
    // x 100 gives 200.5.
    dragDeltaX = centerX(absX) - x;
    dragDeltaY = centerY(absY) - y;
    dragTimeNanos = nowNanos();
    dragX = centerX(absX);
    dragY = centerY(absY);

    ComponentContext activeWidget = display.getDragContext();
    // Without a drag context the drop is refused, and neither an enter nor an over event is
    // posted.
    if (activeWidget == null) {
      return DropEffect.NOT_ALLOWED.ordinal();
    }

    MenuRole modifierKeys;
    // The enter event is posted once per drag. dragInProgress marks that it was sent, so later
    // calls post only over events.
    if (!dragInProgress) {
      modifierKeys = MenuRole.NONE;
      postEvent(
          new DragEnterEvent(
              this,
              dragTimeNanos,
              modifierKeys,
              false,
              ButtonSet.INSTANCE,
              dragDeltaX,
              dragDeltaY,
              centerX(absX),
              centerY(absY),
              0d,
              0d,
              display.getDragContext()));
      dragInProgress = true;
    }

    if (pointerMoved) {
      modifierKeys = toModifiers(modifiers);
      DragOverEvent dragOverEvent =
          new DragOverEvent(
              this,
              dragTimeNanos,
              modifierKeys,
              controlPressed,
              ButtonSet.INSTANCE,
              dragDeltaX,
              dragDeltaY,
              centerX(absX),
              centerY(absY),
              0d,
              0d,
              display.getDragContext());
      postEvent(dragOverEvent);
      // The effect is cached, so a call without movement returns the previous operation.
      dragOperation = dragOverEvent.getEffect().ordinal();
    }
    // The cursor is set on every call, including calls where the pointer did not move.
    setCursorImage(display.cursorFromIndex(dragOperation));
    return dragOperation;
  }

  /**
   * Handles the drag exit event.
   */
  protected void handleDragExitEvent() {
    assert Invariants2.verify(isOnDisplayThread());
    // An exit event is only posted if an enter event was posted for this drag.
    if (dragInProgress) {
      ComponentContext target = display.getDragContext();
      postEvent(
          new DragExitEvent(
              this,
              dragTimeNanos,
              MenuRole.NONE,
              false,
              ButtonSet.INSTANCE,
              dragDeltaX,
              dragDeltaY,
              dragX,
              dragY,
              0d,
              0d,
              target));
      dragInProgress = false;
      // A detached target's drag context is dropped so it is not reused by the next drag.
      if (target.isDetached()) {
        display.clearDragContext();
      }
    }
  }

  /**
   * Handles a drop event.
   *
   * @param absX the absolute x coordinate
   * @param state win32 specific modifier state
   * @param controlPressed if the control key is pressed
   * @return the chosen operation
   */
  protected int handleDropEvent(int absX, int state, boolean controlPressed) {
    assert Invariants2.require(isOnDisplayThread());
    int operation = DropEffect.NOT_ALLOWED.ordinal();
    ComponentContext target = display.getDragContext();
    if (dragInProgress) {
      DropActionRequest dropActionRequest =
          new DropActionRequest(
              this,
              dragTimeNanos,
              toModifiers(state),
              controlPressed,
              ButtonSet.INSTANCE,
              dragDeltaX,
              dragDeltaY,
              dragX,
              dragY,
              0d,
              0d,
              target);
      postEvent(dropActionRequest);
      // The operation returned to the native side is the effect the request resolves to.
      operation = dropActionRequest.awaitResult().ordinal();
      dragInProgress = false;
      // This tells the display that this drop completed.
      display.dropFinished = true;
    }
    if (target.isDetached()) {
      display.clearDragContext();
    }
    return operation;
  }

  @Override
  public void handleGesture(int flags, InputSource device, int x, int y) {}

  @Override
  public void handlePointerTether(int pointerId, boolean grabbed, int x, int y) {}

  /**
   * Handles this window being activated.
   */
  protected abstract void handleActivatedEvent();

  /**
   * Handles this window being deactivated.
   */
  protected abstract void handleDeactivatedEvent();

  /**
   * Handles a request to close this window.
   */
  protected abstract void handleWindowCloseRequestEvent();

  /**
   * Handles the window being maximized.
   */
  protected abstract void handleWindowMaximizedEvent();

  /**
   * Handles the window being put into fullscreen.
   */
  protected abstract void handleWindowFullscreenEvent();

  /**
   * Handles the window being restored to a windowed state.
   */
  protected abstract void handleWindowRestoredEvent();

  /**
   * Handles the window being iconified.
   */
  protected abstract void handleWindowIconifiedEvent();

  @Override
  public void dispose2() {
    assert Invariants2.require(isOnEventDispatchThread());
    setVisible(false);
    // Clearing the posted handle first keeps mapWindow and setPostedHandle from registering the
    // window again during disposal.
    postedHandle = 0;
    if (surface != null) {
      this.surface.dispose();
      this.surface = null;
    }
    // Native destruction is queued on the render thread after the surface has been released.
    display.createRenderer().runOnRenderThread(this::scheduleDestroy);
  }

  private void scheduleDestroy() {
    assert Invariants2.require(isOnEventDispatchThread());
    // disposed is set right after the destroy is queued, so a second call fails this assertion.
    assert Invariants2.require(!disposed);
    runOnWindow(this::disposeWindow);
    disposed = true;
  }

  @Override
  protected void disposeWindow() {
    assert Invariants2.require(isOnDisplayThread());
    assert Invariants2.require(handle != 0);
    if (handle == 0) {
      return;
    }
    // The display forgets the window before the native handle is destroyed.
    this.display.unregisterWindow(this);
    super.disposeWindow();
  }

  @Override
  protected void setPostedHandle(long postedHandle) {
    super.setPostedHandle(postedHandle);
    // Registration needs both a posted handle and visibility. Whichever of this or mapWindow comes
    // second performs it.
    if (isVisible()) {
      registerWithSystem();
    }
  }

  @Override
  protected void mapWindow() {
    assert Invariants2.require(isOnEventDispatchThread());
    if (postedHandle != 0) {
      registerWithSystem();
    }
  }

  @Override
  protected void unmapWindow() {
    // Windows the display holds open stay mapped.
    if (!this.display.isHeldOpen(this)) {
      super.unmapWindow();
    }
  }

  private void registerWithSystem() {
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.require(isVisible());
    assert Invariants2.require(postedHandle != 0);
    display.registerWindow(this);
  }

  final void refreshAfterShown() {
    assert Invariants2.require(isOnEventDispatchThread());
    assert Invariants2.require(!isShown());
    // Invisible windows are not mapped. Visible ones are mapped only if they are not already
    // shown.
    if (!isVisible()) {
      return;
    }
    if (!isShown()) {
      super.mapWindow();
    }
  }
}
