/*
 * Builds one input gesture as an ordered list of steps, replays it on the event dispatch thread,
 * then reports the outcome as JSON to a thread that waits for it. The add methods append steps
 * whose events are made only when sent. setKey, setText and addEndPoint only record what the reply
 * reports. submit starts a chain in which each step schedules the next only after it has run, so
 * each delay counts from the previous step rather than from the start. A failing step stops the
 * chain and releases the waiter with that failure; otherwise finish writes the reply and releases
 * it.
 */
package com.drarovan.flt.app.agent_debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.TextEditor;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import unnamed.ActionRegistry;
import unnamed.ButtonSet;
import unnamed.ChildWindow;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.InputEvent2;
import unnamed.Invariant;
import unnamed.Json;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.KeyReleasedEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MouseMovedEvent2;
import unnamed.MouseWheelEvent2;
import unnamed.WheelUnit;

/**
 * One gesture of the agent: the input events it is made of, each after its delay, sent into the window the way the
 * windowing system sends the events of a person's hand - through the window's display, to whichever widget the
 * window routes them to. The reply is ready once the last event has been handled, and says where the gesture went.
 */
final class Gesture {

    /** How long the events of one gesture, and then their handling, may take at most. */
    private static final long MAX_WAIT_MILLIS = 30_000;

    /**
     * A daemon thread shared by all gestures; it only waits out delays and then hands each step to
     * the event dispatch thread, and it does not keep the process alive.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "Agent debug gestures");
        thread.setDaemon(true);
        return thread;
    });

    private final GestureBuilder builder;
    private final String kind;
    private final TargetPoint target;
    private final MenuCategory button;
    private final MenuRole modifiers;
    /**
     * Filled by the add methods before submit and only read by the chain afterwards.
     */
    private final List<Step> steps = new ArrayList<>();
    /**
     * Names of the events actually sent, touched only on the event dispatch thread by the steps
     * and by finish. Its size is the reply's events count, which is smaller than the number of
     * steps when a step found the window without a host.
     */
    private final List<String> delivered = new ArrayList<>();
    /**
     * Counted down by the first failing step, which ends the chain, or else by finish; await waits
     * on it.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private KeyCode key;
    private String text;
    /**
     * NaN means addEndPoint was never called, and finish then leaves toX and toY out of the reply.
     */
    private double endX = Double.NaN;
    private double endY = Double.NaN;
    /**
     * Written on the event dispatch thread and read by the thread blocked in await.
     */
    private volatile RuntimeException failure;
    private volatile String reply;

    /** One event, sent after its delay. */
    private record Step(String name, long delayMillis, Runnable send) {
    }

    Gesture(final GestureBuilder builder, final String kind, final TargetPoint target, final MenuCategory button,
            final MenuRole modifiers) {
        assert Invariant.check(builder != null);
        assert Invariant.check(target != null);
        this.builder = builder;
        this.kind = kind;
        this.target = target;
        this.button = button;
        // A null modifiers becomes NONE, so describeModifiers never sees null.
        this.modifiers = modifiers != null ? modifiers : MenuRole.NONE;
    }

    void addMove(final double x, final double y, final ButtonSet buttons, final MenuRole held, final int delayMillis) {
        add("move", delayMillis, () -> new MouseMovedEvent2(handle(), now(), held, held.isCtrl(), buttons,
                screenX(x), screenY(y), x, y, x, y));
    }

    void addPress(final double x, final double y, final MenuCategory pressed, final ButtonSet buttons,
                  final MenuRole held, final int clickIndex, final int delayMillis) {
        // The step name carries the button in lower case, for example "press left", and appears in
        // a failure message.
        add("press " + pressed.name().toLowerCase(), delayMillis, () -> new HoverEvent(handle(), now(), held,
                held.isCtrl(), buttons, pressed, screenX(x), screenY(y), x, y, x, y, clickIndex));
    }

    void addRelease(final double x, final double y, final MenuCategory released, final MenuRole held,
                    final int clickIndex, final int delayMillis) {
        add("release " + released.name().toLowerCase(), delayMillis, () -> new DragMoveEvent(handle(), now(), held,
                held.isCtrl(), ButtonSet.NONE, released, screenX(x), screenY(y), x, y, x, y, clickIndex));
    }

    void addDrag(final double x, final double y, final double dx, final double dy, final ButtonSet buttons,
                 final MenuRole held, final int delayMillis) {
        // a move with a button held is a drag: the window routes it to the widget the button went down on
        add("drag", delayMillis, () -> new MouseMovedEvent2(handle(), now(), held, held.isCtrl(), buttons,
                screenX(x), screenY(y), x, y, x, y));
    }

    /** Where the gesture ended, reported beside where it began. */
    void addEndPoint(final double x, final double y) {
        endX = x;
        endY = y;
    }

    void setKey(final KeyCode pressedKey) {
        key = pressedKey;
    }

    void addKeyPress(final KeyCode pressedKey, final MenuRole held, final boolean repeat) {
        add("key press" + (repeat ? " (repeat)" : ""), 0, () -> new KeyPressedEvent(handle(), now(), held,
                held.isCtrl(), ButtonSet.NONE, pressedKey.getCode(), pressedKey, pressedKey, repeat));
    }

    void addKeyRelease(final KeyCode releasedKey, final MenuRole held) {
        add("key release", 0, () -> new KeyReleasedEvent(handle(), now(), held, held.isCtrl(), ButtonSet.NONE,
                releasedKey.getCode(), releasedKey, releasedKey));
    }

    void setText(final String typed) {
        text = typed;
    }

    /**
     * Unlike the other steps, this one edits the session's text target directly instead of
     * dispatching an event through the display, and it does not check whether the window still has
     * a host.
     */
    void addTextInput(final TextInputSession session, final String typed) {
        steps.add(new Step("text", 0, () -> {
            final TextEditor editor = session.getTextInputTarget();
            if (editor == null || editor.isReadOnly()) {
                // Thrown here, this becomes the gesture's failure through the catch in schedule.
                throw new IllegalStateException("the text input session has no editable text to enter into");
            }
            // Inserts at the caret with an empty replaced range and puts the caret after the text:
            // a caret at 4 and "abc" leave it at 7.
            final int caret = editor.getCaretOffset();
            editor.replaceRange(typed, caret, caret, caret + typed.length());
            editor.flush();
            delivered.add("text");
        }));
    }

    void addWheel(final double x, final double y, final int amount, final Orientation orientation,
                  final WheelUnit unit, final MenuRole held) {
        add("wheel", 0, () -> new MouseWheelEvent2(handle(), now(), held, held.isCtrl(), ButtonSet.NONE,
                screenX(x), screenY(y), x, y, x, y, amount, unit, orientation));
    }

    /** Sends the events, each after its delay, on the event dispatch thread; the reply completes after the last. */
    PendingReply submit() {
        // Must be called on the event dispatch thread; every step and finish also run there
        // through asyncExec.
        GestureBuilder.assertEventThread();
        schedule(0);
        // The returned reply blocks in await, so another thread can read it while the event
        // dispatch thread runs the steps.
        return this::await;
    }

    /**
     * The factory runs only when the step is sent, so the timestamp and the screen coordinates
     * reflect the window at that moment rather than when the gesture was built.
     */
    private void add(final String name, final long delayMillis, final EventFactory event) {
        steps.add(new Step(name, delayMillis, () -> {
            if (target.window().getHost() == null) {
                return; // the gesture closed its window (Escape on a dialog): its later events have nowhere to go
            }
            final InputEvent2 made = event.make();
            display().dispatchInput(made);
            // A step skipped for lack of a host is not recorded here, yet the chain still goes on
            // to the next step.
            delivered.add(name);
        }));
    }

    private interface EventFactory {
        InputEvent2 make();
    }

    /**
     * Runs step index and, from inside that step, schedules index + 1; a gesture with no steps
     * goes straight to finish.
     */
    private void schedule(final int index) {
        if (index >= steps.size()) {
            // the events are queued behind each other: the reply is written once the last has been handled
            ActionRegistry.get().asyncExec(this::finish);
            return;
        }
        final Step step = steps.get(index);
        final Runnable send = () -> {
            try {
                step.send().run();
            } catch (final RuntimeException e) {
                // The remaining steps are never scheduled and finish never runs, so the reply
                // stays null and await throws this failure.
                failure = new IllegalStateException("the " + step.name() + " of the " + kind + " failed: " + e, e);
                done.countDown();
                return;
            }
            schedule(index + 1);
        };
        if (step.delayMillis() <= 0) {
            ActionRegistry.get().asyncExec(send);
        } else {
            // A delay of 50 ms queues the step on the event dispatch thread about 50 ms after the
            // previous step ran, and it then waits behind whatever is already queued there.
            timer.schedule(() -> ActionRegistry.get().asyncExec(send), step.delayMillis(), TimeUnit.MILLISECONDS);
        }
    }

    /** Writes the reply, on the event dispatch thread, once every event has been handled. */
    private void finish() {
        try {
            final StringBuilder json = new StringBuilder(512);
            json.append("{ ");
            Json.appendString(json, true, "gesture", kind);
            Json.appendValue(json, false, "window", target.windowIndex());
            Json.appendValue(json, false, "target", builder.reads.describeWidget(target.widget()));
            Json.appendValue(json, false, "x", target.x());
            Json.appendValue(json, false, "y", target.y());
            if (!Double.isNaN(endX)) {
                Json.appendValue(json, false, "toX", endX);
                Json.appendValue(json, false, "toY", endY);
            }
            if (button != null) {
                Json.appendString(json, false, "button", button.name().toLowerCase());
            }
            Json.appendString(json, false, "modifiers", describeModifiers());
            if (key != null) {
                Json.appendString(json, false, "key", key.toString());
            }
            if (text != null) {
                Json.appendValue(json, false, "characters", text.length());
            }
            Json.appendValue(json, false, "events", delivered.size());
            // Focus and hover are read after the last event, showing where the window's router
            // left them.
            final ChildWindow focused = target.window().getEventRouter().getFocused();
            Json.appendValue(json, false, "focusedAfter",
                    focused != null ? builder.reads.describeWidget(focused) : "null");
            final ChildWindow hover = target.window().getEventRouter().getHover();
            Json.appendValue(json, false, "hoverAfter",
                    hover != null ? builder.reads.describeWidget(hover) : "null");
            json.append(" }");
            reply = json.toString();
        } catch (final RuntimeException e) {
            failure = e;
        }
        done.countDown();
    }

    private String await() throws InterruptedException {
        // Waits at most 30 seconds; the message shows the limit in whole seconds.
        if (!done.await(MAX_WAIT_MILLIS, TimeUnit.MILLISECONDS)) {
            throw new IllegalStateException("the " + kind + " was not handled within " + MAX_WAIT_MILLIS / 1000
                    + "s - the event dispatch thread is busy or blocked");
        }
        // failure is checked before reply, so a failed step is thrown even though reply is null.
        if (failure != null) {
            throw failure;
        }
        return reply;
    }

    /**
     * Joins the held modifiers with "+" in a fixed order, so shift with control gives
     * "shift+control".
     */
    private String describeModifiers() {
        final List<String> names = new ArrayList<>();
        if (modifiers.isShift()) {
            names.add("shift");
        }
        if (modifiers.isCtrl()) {
            names.add("control");
        }
        if (modifiers.isWin()) {
            names.add("super");
        }
        // Alt and AltGr are tested as raw bits of getBits, not through accessor methods.
        if ((modifiers.getBits() & MenuRole.ALT_BIT) != 0) {
            names.add("alt");
        }
        if ((modifiers.getBits() & MenuRole.ALT_GR_BIT) != 0) {
            names.add("alt_graph");
        }
        return String.join("+", names);
    }

    private TopLevelWindowHandle handle() {
        return target.window().getNativeWindow();
    }

    private Display display() {
        return target.window().getHost().getDisplay();
    }

    /**
     * Turns a window-relative point into a screen point: a window at x 100 and a point at 20 give
     * 120.
     */
    private double screenX(final double x) {
        return target.window().getX() + x;
    }

    private double screenY(final double y) {
        return target.window().getY() + y;
    }

    private static long now() {
        return GestureBuilder.currentNanos();
    }
}
