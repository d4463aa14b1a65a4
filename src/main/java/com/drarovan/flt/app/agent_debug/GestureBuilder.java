package com.drarovan.flt.app.agent_debug;

import java.util.List;
import java.util.Locale;

import unnamed.ActionRegistry;
import unnamed.AbstractTopLevelWindow;
import unnamed.ChildWindow;
import unnamed.KeyCode;
import unnamed.CommandKind;
import unnamed.Invariant;
import unnamed.MenuRole;
import unnamed.MenuCategory;
import unnamed.ButtonSet;
import unnamed.ScrollSettings;
import unnamed.WheelUnit;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Point;
import com.drarovan.windowing_system.TextInputSession;

/**
 * Builds the pointer, key, text and wheel gestures the agent debug tools send
 * into a window, after checking that every point a gesture uses lies inside
 * the window it is aimed at.
 */
final class GestureBuilder {

    /** Highest repeat a key gesture may ask for. */
    private static final int MAX_KEY_REPEAT = 100;

    /** Longest a drag may be spread over, counting every step delay and the release delay. */
    private static final long MAX_GESTURE_SPAN_MILLIS = 10_000;

    final AgentServer session;
    final AgentDebugReads reads;
    final AgentDebugTools clock;

    GestureBuilder(AgentServer session, AgentDebugReads reads, AgentDebugTools clock) {
        assert Invariant.check(session != null);
        assert Invariant.check(reads != null);
        assert Invariant.check(clock != null);
        this.session = session;
        this.reads = reads;
        this.clock = clock;
    }

    /**
     * Move the pointer to a point in a window, without buttons.
     *
     * <p>With both {@code x} and {@code y} negative the point is the centre of
     * the part of the widget that lies inside its window; otherwise both are
     * offsets from the widget's origin and both have to be given.
     */
    PendingReply moveMouse(int windowId, int widgetId, int x, int y, String modifier) {
        assertEventThread();

        final TargetPoint hit = locatePoint(windowId, widgetId, x, y);
        final MenuRole modifiers = parseModifiers(modifier);

        final Gesture gesture = new Gesture(this, "move", hit, null, modifiers);
        gesture.addMove(hit.x(), hit.y(), ButtonSet.NONE, modifiers, 0);

        return gesture.submit();
    }

    /**
     * Press and release a button, once, twice or three times, with nowhere for
     * the pointer to go between the presses.
     *
     * <p>{@code x} and {@code y} take the same "centre of the widget"
     * convention as {@link #moveMouse}.
     */
    PendingReply clickMouse(int windowId, int widgetId, int x, int y, String button, int count, String modifier) {
        assertEventThread();

        if (count < 1 || count > 3) {
            throw new IllegalArgumentException("count is 1, 2 or 3 - a click, a double click or a triple click");
        }

        final TargetPoint hit = locatePoint(windowId, widgetId, x, y);
        final MenuCategory pressed = parseButton(button);
        final MenuRole modifiers = parseModifiers(modifier);
        final ButtonSet buttons = ButtonSet.of(pressed);

        final Gesture gesture = new Gesture(this, "click", hit, pressed, modifiers);
        gesture.addMove(hit.x(), hit.y(), ButtonSet.NONE, modifiers, 0);
        for (int i = 0; i < count; i++) {
            gesture.addPress(hit.x(), hit.y(), pressed, buttons, modifiers, i, 0);
            gesture.addRelease(hit.x(), hit.y(), pressed, modifiers, i, 0);
        }

        return gesture.submit();
    }

    /**
     * Press, move, and let go.
     *
     * <p>The destination is either {@code to_handle} (a point on another widget
     * in the same window) or a {@code dx}/{@code dy} relative to where the drag
     * started; giving both is refused. The path between the two is split into
     * {@code steps} equal moves.
     *
     * @param modifier the keys held down for the whole drag
     */
    PendingReply dragMouse(
        int windowId,
        int fromWidgetId,
        int fromX,
        int fromY,
        int dx,
        int dy,
        int toWidgetId,
        int toX,
        int toY,
        int steps,
        int intervalMilliseconds,
        int releaseDelayMilliseconds,
        String button,
        String modifier
    ) {
        assertEventThread();

        final TargetPoint from = locatePoint(windowId, fromWidgetId, fromX, fromY);

        final boolean byDelta = dx != 0 || dy != 0;
        if (byDelta && toWidgetId != 0) {
            throw new IllegalArgumentException("give dx and dy, or to_handle - not both");
        }
        if (!byDelta && toWidgetId == 0) {
            throw new IllegalArgumentException(
                "give dx=<n> dy=<n> to drag by that much, or to_handle=<n> to drag onto a widget"
            );
        }

        double toXReal, toYReal;
        if (byDelta) {
            toXReal = from.x() + dx;
            toYReal = from.y() + dy;
        } else {
            final TargetPoint to = locatePoint(windowId, toWidgetId, toX, toY);
            if (to.window() != from.window()) {
                throw new IllegalArgumentException("the two widgets are in different windows");
            }
            toXReal = to.x();
            toYReal = to.y();
        }
        checkInWindow(from.window(), toXReal, toYReal, "the destination");

        if (steps < 1 || steps > 200) {
            throw new IllegalArgumentException("steps is between 1 and 200");
        }
        if (intervalMilliseconds < 0 || releaseDelayMilliseconds < 0) {
            throw new IllegalArgumentException("a delay cannot be negative");
        }

        final long spanMillis = (long) steps * intervalMilliseconds + releaseDelayMilliseconds;
        if (spanMillis > MAX_GESTURE_SPAN_MILLIS) {
            throw new IllegalArgumentException(
                "that drag would take " + spanMillis + "ms, and " + MAX_GESTURE_SPAN_MILLIS
                    + "ms is the most a gesture may be spread over"
            );
        }

        final MenuCategory pressed = parseButton(button);
        final MenuRole modifiers = parseModifiers(modifier);
        final ButtonSet buttons = ButtonSet.of(pressed);

        final Gesture gesture = new Gesture(this, "drag", from, pressed, modifiers);
        gesture.addMove(from.x(), from.y(), ButtonSet.NONE, modifiers, 0);
        // The button comes down before the first step, so the first is already a
        // drag and not a move.
        gesture.addPress(from.x(), from.y(), pressed, buttons, modifiers, 0, 0);

        double previousX = from.x(), previousY = from.y();
        for (int i = 1; i <= steps; i++) {
            final double moveX = from.x() + (toXReal - from.x()) * i / steps;
            final double moveY = from.y() + (toYReal - from.y()) * i / steps;
            gesture.addDrag(moveX, moveY, moveX - previousX, moveY - previousY, buttons, modifiers, intervalMilliseconds);
            previousX = moveX;
            previousY = moveY;
        }
        gesture.addRelease(toXReal, toYReal, pressed, modifiers, 0, releaseDelayMilliseconds);
        gesture.addEndPoint(toXReal, toYReal);

        return gesture.submit();
    }

    /**
     * Press and release a key, {@code count} times; every press after the
     * first is marked as a repeat.
     */
    PendingReply pressKey(int windowId, String keyName, String modifier, int count) {
        assertEventThread();

        if (keyName == null) {
            throw new IllegalArgumentException("give key=<name> - A, escape, space, enter, delete and so on");
        }
        final KeyCode key = CommandKind.byName(keyName);
        if (key == null) {
            throw new IllegalArgumentException(
                "no key is named " + keyName
                    + " - the names are the ones in Keys: a letter is its own name, and the rest read as "
                    + "escape, space, enter, tab, backspace, delete, keypad_enter"
            );
        }
        if (count < 1 || count > MAX_KEY_REPEAT) {
            throw new IllegalArgumentException("count is between 1 and " + MAX_KEY_REPEAT);
        }

        final AbstractTopLevelWindow window = findWindow(windowId);
        final MenuRole modifiers = parseModifiers(modifier);

        final TargetPoint target = new TargetPoint(windowId, window, window, 0.0, 0.0);
        final Gesture gesture = new Gesture(this, "key", target, null, modifiers);

        gesture.setKey(key);
        for (int i = 0; i < count; i++) {
            gesture.addKeyPress(key, modifiers, i > 0);
            gesture.addKeyRelease(key, modifiers);
        }
        return gesture.submit();
    }

    /**
     * Enter text into whatever is taking text input in a window - an open input
     * session, which is what a text field becomes while it is being edited.
     */
    PendingReply typeText(int windowId, String text) {
        assertEventThread();

        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("give text=<the text to enter>");
        }

        final AbstractTopLevelWindow window = findWindow(windowId);
        final TextInputSession session = window.getNativeWindow().getInputContext().getTextInputSession();
        if (session == null) {
            throw new IllegalStateException(
                "nothing is taking text input - a session is open only while a text field is being edited, "
                    + "so click into one first and read focus back to check"
            );
        }

        final TargetPoint target = new TargetPoint(windowId, window, window, 0.0, 0.0);
        final Gesture gesture = new Gesture(this, "type", target, null, MenuRole.NONE);
        gesture.setText(text);
        gesture.addTextInput(session, text);
        return gesture.submit();
    }

    /**
     * Turn the wheel at a point, by steps of the wheel or by pixels.
     *
     * @param units how far, positive or negative
     * @param orientationName vertical or horizontal; vertical when left out
     * @param wheelTypeName steps or pixels; the platform's default when left out
     */
    PendingReply scrollWheel(
        int windowId,
        int widgetId,
        int x,
        int y,
        int units,
        String orientationName,
        String wheelTypeName,
        String modifier
    ) {
        assertEventThread();

        if (units == 0) {
            throw new IllegalArgumentException(
                "give amount=<n>, positive or negative");
        }

        final TargetPoint hit = locatePoint(windowId, widgetId, x, y);
        final MenuRole modifiers = parseModifiers(modifier);
        final Orientation orientation = parseAxis(orientationName);
        final WheelUnit wheelType = parseUnits(wheelTypeName);

        final Gesture gesture = new Gesture(this, "scroll", hit, null, modifiers);
        gesture.addMove(hit.x(), hit.y(), ButtonSet.NONE, modifiers, 0);
        gesture.addWheel(hit.x(), hit.y(), units, orientation, wheelType, modifiers);

        return gesture.submit();
    }

    /**
     * Resolve a widget to a point in its window: the centre of its visible part
     * when both {@code x} and {@code y} are negative, else the given offset from
     * its origin.
     */
    private TargetPoint locatePoint(int windowId, int widgetId, int x, int y) {
        ActionRegistry.get().validateLayout();
        final ChildWindow widget = reads.resolveWidget(windowId, widgetId);
        final AbstractTopLevelWindow window = widget.getWindow();
        if (window == null) {
            throw new IllegalStateException("that widget is in no window, so no event reaches it");
        }
        final List windows = getSession().getWindowManager().getWindows();
        final Point origin = widget.getLocation();

        double pointX, pointY;
        if (x < 0 && y < 0) {
            final IntRectangle visible = new IntRectangle(0L, 0L, window.getWidth(), window.getHeight());
            if (widget != window) {
                if (!widget.isShowing()) {
                    throw new IllegalStateException(
                        "that widget is not visible in its window, so a point in it reaches whatever is drawn there instead"
                    );
                }
                visible.intersect(origin.getX(), origin.getY(), widget.getWidth(), widget.getHeight());
                if (visible.isEmpty()) {
                    throw new IllegalStateException("that widget lies outside its window, so it has no point");
                }
            }
            pointX = visible.getX() + visible.getWidth() / 2.0;
            pointY = visible.getY() + visible.getHeight() / 2.0;
        } else {
            if (x < 0 || y < 0) {
                throw new IllegalArgumentException("give both x and y, or neither for the centre");
            }
            pointX = origin.getX() + x;
            pointY = origin.getY() + y;
        }
        checkInWindow(window, pointX, pointY, "that point");
        return new TargetPoint(windows.indexOf(window), window, widget, pointX, pointY);
    }

    private AbstractTopLevelWindow findWindow(int windowId) {
        final ChildWindow widget = reads.resolveWidget(windowId, 0);
        assert Invariant.check(widget instanceof AbstractTopLevelWindow);
        return (AbstractTopLevelWindow) widget;
    }

    private static void checkInWindow(AbstractTopLevelWindow window, double x, double y, String what) {
        if (x < 0.0 || y < 0.0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new IllegalArgumentException(
                what + " is outside the window at " + (long) x + "," + (long) y + " - it is "
                    + window.getWidth() + " by " + window.getHeight()
            );
        }
    }

    /** Collects every visible widget under a point, with its depth below the one the walk began at. */
    private static void collectHits(ChildWindow widget, double x, double y, int depth, List hits) {
        if (!widget.isVisible()) {
            return;
        }
        if (widget.contains(x, y) && widget.hitTest(x, y)) {
            hits.add(new WidgetHit(widget, depth));
        }
        for (int i = 0; i < widget.getChildCount(); i++) {
            final ChildWindow child = widget.getChild(i);
            collectHits(child, x - child.getX(), y - child.getY(), depth + 1, hits);
        }
    }

    private static MenuCategory parseButton(String button) {
        if (button == null || button.isEmpty()) {
            return MenuCategory.SELECTION;
        }
        return switch (button.trim().toLowerCase(Locale.ROOT)) {
            case "selection", "left" -> MenuCategory.SELECTION;
            case "menu", "right" -> MenuCategory.MENU;
            case "middle" -> MenuCategory.MIDDLE;
            case "back" -> MenuCategory.BACK;
            case "forward" -> MenuCategory.FORWARD;
            default -> throw new IllegalArgumentException(
                "no button is called " + button
                    + " - they are named by role: selection, menu, middle, back, forward"
            );
        };
    }

    /**
     * Modifiers as the words for them, any number of them at once, separated
     * by plus signs, commas or spaces.
     */
    private static MenuRole parseModifiers(String modifiers) {
        if (modifiers == null || modifiers.isEmpty()) {
            return MenuRole.NONE;
        }
        int result = 0;
        for (String word : modifiers.split("[+, ]")) {
            if (word.isEmpty()) {
                continue;
            }
            result |= switch (word.trim().toLowerCase(Locale.ROOT)) {
                case "shift" -> 1;
                case "control", "ctrl" -> 2;
                case "super", "command", "cmd", "win" -> 4;
                case "alt_graph" -> 16;
                case "alt", "option" -> 8;
                case "shortcut" -> MenuRole.SHORTCUT;
                default -> throw new IllegalArgumentException(
                    "no modifier is called " + word
                        + " - they are shift, control, alt, super, alt_graph, and shortcut for whichever "
                        + "of control and super this platform puts shortcuts on"
                );
            };
        }
        return MenuRole.of(result);
    }

    private static Orientation parseAxis(String axis) {
        if (axis == null || axis.isEmpty()) {
            return Orientation.VERTICAL;
        }
        return switch (axis.trim().toLowerCase(Locale.ROOT)) {
            case "vertical" -> Orientation.VERTICAL;
            case "horizontal" -> Orientation.HORIZONTAL;
            default -> throw new IllegalArgumentException(
                "the axis is vertical or horizontal");
        };
    }

    private static WheelUnit parseUnits(String wheelTypeName) {
        if (wheelTypeName == null || wheelTypeName.isEmpty()) {
            return ScrollSettings.prefersPixels() ? WheelUnit.PIXELS
                : WheelUnit.STEPS;
        }
        return switch (wheelTypeName.trim().toLowerCase(Locale.ROOT)) {
            case "pixels" -> WheelUnit.PIXELS;
            case "steps" -> WheelUnit.STEPS;
            default -> throw new IllegalArgumentException(
                "the units are steps or pixels");
        };
    }

    static long currentNanos() {
        return System.nanoTime();
    }

    private AppHost getSession() {
        return session.getHost();
    }

    static void assertEventThread() {
        assert Invariant.check(ActionRegistry.get().isEventDispatchThread());
    }
}
