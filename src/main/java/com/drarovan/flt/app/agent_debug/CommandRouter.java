/*
 * Maps command names from an agent to handlers, checks that the name exists, binds the raw string
 * values to the command's declared arguments, and runs the handler either on the calling thread or
 * on the application's dispatch thread. The constructor builds the four helper objects the
 * handlers call into and then fills one ordered table of commands; every request afterwards only
 * reads that table. A dispatch-thread command is posted with asyncExec, and the caller blocks on a
 * one-slot queue for up to twenty seconds, waiting for either the result or a runtime exception to
 * rethrow. A handler returns either a string or a pending reply that is awaited, and the text is
 * wrapped with the command's mutating flag and its bound arguments.
 */
package com.drarovan.flt.app.agent_debug;

import static unnamed.Checks.check;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ActionRegistry;

/**
 * The commands, registered by name. Everything an agent can ask is answered here or passed to a class that
 * answers it; this class decides that a command is there, what its arguments are, and on which thread it runs.
 */
final class CommandRouter {

    /**
     * Kept for handlers that reach the session and the watch list directly, such as note, session,
     * changes and unwatch.
     */
    private final AgentServer agent;
    private final AgentDebugReads reads;
    private final AgentDebugTools actions;
    private final FaultCatalogue faults;
    private final GestureBuilder input;

    /**
     * Insertion-ordered, so the unknown-command message lists names in registration order: query
     * commands first, then control, then input.
     */
    private final Map<String,Command> commands = new LinkedHashMap<>();

    /**
     * Requires a non-null server, which is checked only when assertions are enabled.
     */
    CommandRouter(final AgentServer agent) {
        assert check(agent != null);
        this.agent = agent;
        // Built in dependency order: actions and faults take reads, and input takes both reads and
        // actions. Moving a line above one it depends on reads a blank final field before it is
        // assigned, which does not compile.
        reads = new AgentDebugReads(agent);
        actions = new AgentDebugTools(agent, reads);
        faults = new FaultCatalogue(agent, reads);
        input = new GestureBuilder(agent, reads, actions);
        // The three groups fill one table. Their order decides only the order in which names are
        // listed, and a name repeated across groups trips the assertion in register.
        registerQueryCommands();
        registerControlCommands();
        registerInputCommands();
    }

    /** Runs one command and returns its text, whether it mutates, and the arguments it was given. */
    CommandResult run(final String name, final Map<String,String> values) throws IOException, InterruptedException {
        final Command command = commands.get(name);
        if (command == null) {
            // An unknown name is rejected with every registered name in the message, so a call to
            // an unregistered name such as screen still tells the caller what log, mark, note and
            // the rest are called.
            throw new IllegalArgumentException("unknown command - try " + String.join(", ", commands.keySet()));
        }
        final ToolArguments args = new ToolArguments(command, values);
        // Only OFF_RUN_LOOP is tested for, so EVENT_DISPATCH and any other mode is marshalled to
        // the dispatch thread.
        final Object outcome = command.mode() == ExecutionMode.OFF_RUN_LOOP
                ? command.handler().run(args)
                : runOnDispatchThread(command, args);
        // A handler may return a PendingReply when its answer arrives later; it is awaited here on
        // the caller's thread, after any dispatch-thread run has finished. Any other outcome is
        // cast to String, so a handler returning another type fails with ClassCastException.
        final String text = outcome instanceof PendingReply pending ? pending.await() : (String)outcome;
        assert check(text != null, "a command reports why it could not answer by throwing, never by null");
        // The mutating flag comes from the command's registration, not from anything the handler
        // reported.
        return new CommandResult(text, command.mutating(), args);
    }

    /**
     * Posts the handler with asyncExec and blocks the caller until the dispatch thread hands back
     * a result. The queue carries either the handler's value or the exception it threw, so
     * failures cross threads as data and are rethrown here instead of escaping on the dispatch
     * thread.
     */
    private Object runOnDispatchThread(final Command command, final ToolArguments args) throws InterruptedException {
        // A capacity of one is enough, because the posted runnable offers at most once.
        final BlockingQueue<Object> done = new ArrayBlockingQueue<>(1);
        ActionRegistry.current().asyncExec(() -> {
            Object outcome;
            // Only IOException and RuntimeException are caught. An Error leaves nothing in the
            // queue, so the caller waits out the full timeout.
            try {
                outcome = command.handler().run(args);
            } catch (final IOException failure) {
                // A checked IOException is turned into an IllegalStateException carrying only its
                // message, so the caller has a single kind of failure to rethrow.
                outcome = new IllegalStateException(failure.getMessage());
            } catch (final RuntimeException failure) {
                // Runtime failures, such as the IllegalArgumentException that handlers throw for
                // missing arguments, travel back unchanged.
                outcome = failure;
            }
            // offer never blocks. If the caller has already timed out, the value still fits in the
            // empty slot and is simply never read. A null return makes offer throw
            // NullPointerException here, so nothing is queued.
            done.offer(outcome);
        });
        // Waits at most twenty seconds. The posted runnable is not cancelled on timeout, so it may
        // still run and change state after the caller has given up.
        final Object outcome = done.poll(20, TimeUnit.SECONDS);
        // Both branches above offer a non-null object, so null here means the wait ran out,
        // whether from a slow handler, an Error, or a handler that returned null.
        if (outcome == null) {
            throw new IllegalStateException("the application did not answer within 20s");
        }
        // Rethrown on the caller's thread, so dispatch-thread commands fail the same way off-loop
        // ones do.
        if (outcome instanceof RuntimeException failure) {
            throw failure;
        }
        return outcome;
    }

    private void registerQueryCommands() {
        // Declares lines with a default of 200, grep with no default and since_mark defaulting to
        // false, and passes all three straight to readLog.
        register(new Command("log", ExecutionMode.OFF_RUN_LOOP,
                        "the tail of the application log",
                        List.of(intArg("lines", 200, "how many lines to report"),
                                stringArg("grep", null, "report only lines containing this"),
                                flagArg("since_mark", "report only what was written after the last mark")),
                        args -> reads.readLog(args.intArgument("lines"), args.argument("grep"),
                                args.booleanArgument("since_mark"))));
        register(new Command("mark", ExecutionMode.OFF_RUN_LOOP,
                        "writes a marker through the log to read back from",
                        List.of(),
                        args -> reads.describeMark()));
        register(new Command("note", ExecutionMode.OFF_RUN_LOOP,
                        "records what a call established, in the session",
                        List.of(stringArg("text", null, "what was established")),
                        args -> {
                            final String text = args.argument("text");
                            // Missing and whitespace-only text are both rejected before the
                            // session is touched, so an empty note is never recorded.
                            if (text == null || text.isBlank()) {
                                throw new IllegalArgumentException("give text=<what you established>");
                            }
                            return agent.getSession().recordNote(text);
                        }));
        // When reset is set, the session is discarded and limit and since_mark are not read.
        // Otherwise limit counts entries back from the end and defaults to 500.
        register(new Command("session", ExecutionMode.OFF_RUN_LOOP,
                        "the calls this instance has answered",
                        List.of(intArg("limit", 500, "how many entries to report, counted from the end"),
                                flagArg("since_mark", "report only what followed the last mark"),
                                flagArg("reset", "discard the session and start a new one")),
                        args -> args.booleanArgument("reset")
                                ? agent.getSession().discard()
                                : agent.getSession().readRecent(args.intArgument("limit"),
                                        args.booleanArgument("since_mark"))));
        // A watch of 0 is passed through as it is; per its help text, it stands for every watch.
        register(new Command("changes", ExecutionMode.OFF_RUN_LOOP,
                        "what a watch has recorded",
                        List.of(intArg("watch", 0, "which watch, or 0 for all of them"),
                                intArg("limit", 200, "how many entries to report"),
                                flagArg("clear", "forget the entries that were reported")),
                        args -> agent.getWatches().readChanges(args.intArgument("watch"),
                                args.intArgument("limit"), args.booleanArgument("clear"))));
        register(new Command("watches", ExecutionMode.OFF_RUN_LOOP,
                        "the watches that are placed",
                        List.of(),
                        args -> agent.getWatches().describeWatches()));
        register(new Command("unwatch", ExecutionMode.OFF_RUN_LOOP,
                        "stops a watch, or all of them",
                        List.of(stringArg("watch", null, "which watch, or all")),
                        args -> {
                            final String which = args.argument("watch");
                            if (which == null) {
                                throw new IllegalArgumentException("give watch=<n>, or watch=all");
                            }
                            // "all" becomes id 0 with the flag set. Any other value must parse as
                            // an int, so watch=3 gives removeWatches(3, false), while watch=x
                            // throws NumberFormatException, an IllegalArgumentException that
                            // reaches the caller.
                            final boolean all = "all".equals(which);
                            return agent.getWatches().removeWatches(all ? 0 : Integer.parseInt(which), all);
                        }));

        // From here on, handlers run through runOnDispatchThread and so are bound by its
        // twenty-second wait.
        register(new Command("ping", ExecutionMode.EVENT_DISPATCH,
                        "which instance this is, and where it runs from",
                        List.of(),
                        args -> reads.describeApplication()));
        register(new Command("focus", ExecutionMode.EVENT_DISPATCH,
                        "focus, the current selection and its kind",
                        List.of(),
                        args -> reads.listWindows()));
        register(new Command("inspector", ExecutionMode.EVENT_DISPATCH,
                        "what the inspector panel is showing",
                        List.of(),
                        args -> reads.describeInspectors()));
        register(new Command("timeline", ExecutionMode.EVENT_DISPATCH,
                        "visible time range, zoom, grid and snap",
                        List.of(),
                        args -> reads.describeTimelines()));
        // Placing a watch goes through readModelProperty on the dispatch thread, while listing,
        // reading and removing watches are the off-loop commands above.
        register(new Command("watch", ExecutionMode.EVENT_DISPATCH,
                        "records what changes below a document object",
                        List.of(stringArg("root", null, "which hierarchy, or all of them"),
                                intArg("id", 0, "the managed id of the object to watch"),
                                stringArg("member", null, "record only this attribute or relationship"),
                                stringArg("class", null, "record only objects of this class")),
                        args -> reads.readModelProperty(args.argument("root"), args.intArgument("id"),
                                args.argument("member"), args.argument("class"))));
        // With only window given, the dump starts at the window itself and goes three levels down.
        register(new Command("tree", ExecutionMode.EVENT_DISPATCH,
                        "the widget hierarchy, a level at a time",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to start at, or 0 for the window"),
                                intArg("depth", 3, "how far down to report")),
                        args -> reads.dumpWidgetTree(args.intArgument("window"), args.intArgument("handle"),
                                args.intArgument("depth"))));
        // class and text are both declared with no default; limit defaults to 50 matches.
        register(new Command("find",ExecutionMode.EVENT_DISPATCH,
                        "widgets by class name or label text",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the subtree to search, or 0 for the window"),
                                stringArg("class", null, "match this in the class name"),
                                stringArg("text", null, "match this in the label text"),
                                intArg("limit", 50, "how many to report")),
                        args -> reads.findWidgets(args.intArgument("window"), args.intArgument("handle"),
                                args.argument("class"), args.argument("text"), args.intArgument("limit"))));
        register(new Command("actions",ExecutionMode.EVENT_DISPATCH,
                        "what invoking a key here would reach",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to walk up from, or 0 for the focused one"),
                                stringArg("grep", null, "report only actions matching this"),
                                intArg("limit", 60, "how many to report")),
                        args -> reads.findActions(args.intArgument("window"), args.intArgument("handle"),
                                args.argument("grep"), args.intArgument("limit"))));
        // values is the only string argument in this group with a default, "changed"; a depth of 2
        // keeps the first dump small.
        register(new Command("document",ExecutionMode.EVENT_DISPATCH,
                        "a document subtree, or what hierarchies there are",
                        List.of(stringArg("root", null, "which hierarchy"),
                                intArg("id", 0, "the managed id to start at, or 0 for the root"),
                                intArg("depth", 2, "how far down to report"),
                                stringArg("values", "changed", "changed, all or none")),
                        args -> reads.readModel(args.argument("root"), args.intArgument("id"),
                                args.intArgument("depth"), args.argument("values"))));
        register(new Command("find_object",ExecutionMode.EVENT_DISPATCH,
                        "document objects by class name",
                        List.of(stringArg("root", null, "which hierarchy"),
                                intArg("id", 0, "the subtree to search, or 0 for the root"),
                                stringArg("class", null, "match this in the class name"),
                                intArg("limit", 50, "how many to report")),
                        args -> reads.readModelClass(args.argument("root"), args.intArgument("id"),
                                args.argument("class"), args.intArgument("limit"))));
        register(new Command("screenshot",ExecutionMode.EVENT_DISPATCH,
                        "a PNG of a window, or of one widget in it",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to crop to, or 0 for the whole window")),
                        args -> reads.captureWidget(args.intArgument("window"), args.intArgument("handle"))));
        register(new Command("inventory",ExecutionMode.EVENT_DISPATCH,
                        "the registries this build ended up with",
                        List.of(stringArg("what", null,
                                "actions or selection_kinds")),
                        args -> {
                            // Only presence is checked here. Telling actions from selection_kinds,
                            // and rejecting anything else, is left to describeInventory.
                            final String what = args.argument("what");
                            if (what == null) {
                                throw new IllegalArgumentException(
                                        "give what=actions or what=selection_kinds");
                            }
                            return reads.describeInventory(what);
                        }));
    }

    /**
     * Commands that move focus, change selection or documents, or end the process. Every one is
     * registered for the dispatch thread.
     */
    private void registerControlCommands() {
        register(new Command("set_focus",ExecutionMode.EVENT_DISPATCH,
                        "moves focus, and so which selection is current",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to focus")),
                        args -> actions.focusWidget(args.intArgument("window"), args.intArgument("handle"))));
        // mode defaults to "set"; ids arrives as one comma-separated string, and splitting it is
        // left to selectItems.
        register(new Command("select",ExecutionMode.EVENT_DISPATCH,
                        "selects document objects by their managed ids",
                        List.of(intArg("window", 0, "whose current selection"),
                                stringArg("root", null, "which hierarchy the ids are in"),
                                stringArg("ids", null, "the managed ids, separated by commas"),
                                stringArg("mode", "set", "set, add, remove or none")),
                        args -> actions.selectItems(args.intArgument("window"), args.argument("root"),
                                args.argument("ids"), args.argument("mode"))));
        register(new Command("invoke",ExecutionMode.EVENT_DISPATCH,
                        "invokes an action, with what was predicted beside it",
                        List.of(intArg("window", 0, "which window's focused widget to start at"),
                                intArg("handle", 0, "the widget to start at, or 0 for the focused one"),
                                stringArg("id", null,
                                        "the action type's id")),
                        args -> actions.invokeAction(args.intArgument("window"), args.intArgument("handle"),
                                args.argument("id"))));
        register(new Command("open",ExecutionMode.EVENT_DISPATCH,
                        "opens a project file in this instance",
                        List.of(stringArg("path", null, "the absolute path of the project")),
                        args -> actions.openProject(args.argument("path"))));
        register(new Command("snapshot",ExecutionMode.EVENT_DISPATCH,
                        "writes the current project aside, to repeat an experiment from",
                        List.of(),
                        args -> actions.snapshotProject()));
        // on is a string rather than a flag, so that leaving it out to read the state stays
        // distinct from false. width, height and scaling each use 0 to mean leave it unchanged.
        register(new Command("determinism",ExecutionMode.EVENT_DISPATCH,
                        "makes two runs of an experiment comparable, and says what it cannot reach",
                        List.of(stringArg("on", null, "true, false, or leave it out to read the state"),
                                intArg("width", 0, "window width in pixels, or 0 to leave it"),
                                intArg("height", 0, "window height in pixels, or 0 to leave it"),
                                intArg("scaling", 0, "100 for normal size, or 0 to leave it")),
                        args -> actions.setDeterminism(args.argument("on"), args.intArgument("width"),
                                args.intArgument("height"), args.intArgument("scaling"))));
        // Undo and redo share undoOrRedo and differ only in the boolean: false for undo, true for
        // redo.
        register(new Command("undo",ExecutionMode.EVENT_DISPATCH,
                        "undoes one operation, and says what is left",
                        List.of(stringArg("root", null, "which hierarchy's history")),
                        args -> actions.undoOrRedo(args.argument("root"), false)));
        register(new Command("redo",ExecutionMode.EVENT_DISPATCH,
                        "redoes one operation, and says what is left",
                        List.of(stringArg("root", null, "which hierarchy's history")),
                        args -> actions.undoOrRedo(args.argument("root"), true)));
        // The second lambda does not call setEngineEnabled itself; it posts it with asyncExec, so
        // whatever invokes that lambda returns without waiting for it.
        register(new Command("quit",ExecutionMode.EVENT_DISPATCH,
                        "quits the application, saying what that costs",
                        List.of(flagArg("discard", "close modified projects without asking")),
                        args -> actions.quitApp(args.booleanArgument("discard")),
                        args -> ActionRegistry.current().asyncExec(
                                () -> actions.setEngineEnabled(args.booleanArgument("discard")))));
        // With no what, the catalogue is returned; otherwise inject runs now. The second lambda
        // posts injectAfterReply with the same what, which is null when only the catalogue was
        // asked for.
        register(new Command("fault",ExecutionMode.EVENT_DISPATCH,
                        "injects a fault, or lists the faults there are",
                        List.of(stringArg("what", null, "which fault, or leave it out for the catalogue"),
                                intArg("window", 0, "whose display a display fault acts on"),
                                flagArg("discard", "lose unsaved changes to a fault that ends the process")),
                        args -> args.argument("what") == null
                                ? faults.catalogue()
                                : faults.inject(args.argument("what"), args.intArgument("window"),
                                        args.booleanArgument("discard")),
                        args -> ActionRegistry.current().asyncExec(
                                () -> faults.injectAfterReply(args.argument("what")))));
    }

    /**
     * Pointer, keyboard and wheel gestures, all on the dispatch thread. x and y default to -1 for
     * the centre of the target, and modifiers are names joined by +, as in shift+alt.
     */
    private void registerInputCommands() {
        register(new Command("move",ExecutionMode.EVENT_DISPATCH,
                        "moves the pointer over a point, pressing nothing",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to point at, or 0 for the window"),
                                intArg("x", -1, "how far into that widget, or -1 for its centre"),
                                intArg("y", -1, "how far down into it, or -1 for its centre"),
                                stringArg("modifiers", null,
                                        "held for the gesture: shift, alt, shortcut, separated by +")),
                        args -> input.moveMouse(args.intArgument("window"), args.intArgument("handle"),
                                args.intArgument("x"), args.intArgument("y"), args.argument("modifiers"))));
        // button defaults to "selection" and count to 1; a count of 2 or 3 asks for a double or
        // triple click.
        register(new Command("click",ExecutionMode.EVENT_DISPATCH,
                        "clicks a point, twice or three times over on ask",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to click, or 0 for the window"),
                                intArg("x", -1, "how far into that widget, or -1 for its centre"),
                                intArg("y", -1, "how far down into it, or -1 for its centre"),
                                stringArg("button", "selection",
                                        "selection, menu, middle, back or forward"),
                                intArg("count", 1, "1, 2 or 3 - a click, a double click or a triple click"),
                                stringArg("modifiers", null,
                                        "held for the gesture: shift, alt, shortcut, separated by +")),
                        args -> input.clickMouse(args.intArgument("window"), args.intArgument("handle"),
                                args.intArgument("x"), args.intArgument("y"), args.argument("button"),
                                args.intArgument("count"), args.argument("modifiers"))));
        // The end point comes either from dx and dy or from to_handle with to_x and to_y; all of
        // them are handed to dragMouse. steps defaults to 8 moves, and both waits default to 0 ms.
        register(new Command("drag",ExecutionMode.EVENT_DISPATCH,
                        "presses, moves in steps, and releases",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to press in, or 0 for the window"),
                                intArg("x", -1, "how far into that widget, or -1 for its centre"),
                                intArg("y", -1, "how far down into it, or -1 for its centre"),
                                intArg("dx", 0, "how far to drag across"),
                                intArg("dy", 0, "how far to drag down"),
                                intArg("to_handle", 0, "the widget to drag onto, instead of dx and dy"),
                                intArg("to_x", -1, "how far into that widget, or -1 for its centre"),
                                intArg("to_y", -1, "how far down into it, or -1 for its centre"),
                                intArg("steps", 8, "how many moves between the press and the release"),
                                intArg("step_ms", 0, "how long to wait between moves, for an interaction on a timer"),
                                intArg("hold_ms", 0, "how long to hold still at the end before releasing"),
                                stringArg("button", "selection",
                                        "selection, menu, middle, back or forward"),
                                stringArg("modifiers", null,
                                        "held for the gesture: shift, alt, shortcut, separated by +")),
                        args -> input.dragMouse(args.intArgument("window"), args.intArgument("handle"),
                                args.intArgument("x"), args.intArgument("y"), args.intArgument("dx"),
                                args.intArgument("dy"), args.intArgument("to_handle"),
                                args.intArgument("to_x"), args.intArgument("to_y"),
                                args.intArgument("steps"), args.intArgument("step_ms"),
                                args.intArgument("hold_ms"), args.argument("button"),
                                args.argument("modifiers"))));
        // count defaults to 1; higher counts send repeats of the same key with the same modifiers
        // held.
        register(new Command("key",ExecutionMode.EVENT_DISPATCH,
                        "presses and releases a key, with modifiers",
                        List.of(intArg("window", 0, "which window receives it"),
                                stringArg("key", null,
                                        "the key's name: A, escape, space, enter, delete"),
                                stringArg("modifiers", null,
                                        "held for it: shift, alt, shortcut, separated by +"),
                                intArg("count", 1,
                                        "how many times, the repeats flagged as the operating system flags them")),
                        args -> input.pressKey(args.intArgument("window"), args.argument("key"),
                                args.argument("modifiers"), args.intArgument("count"))));
        register(new Command("type",ExecutionMode.EVENT_DISPATCH,
                        "enters text into the open text input session",
                        List.of(intArg("window", 0, "which window"),
                                stringArg("text", null, "the text to enter")),
                        args -> input.typeText(args.intArgument("window"), args.argument("text"))));
        // amount defaults to 0 and units has no default; per its help text, leaving units out
        // means the platform's own unit.
        register(new Command("scroll",ExecutionMode.EVENT_DISPATCH,
                        "turns the wheel over a point",
                        List.of(intArg("window", 0, "which window"),
                                intArg("handle", 0, "the widget to scroll over, or 0 for the window"),
                                intArg("x", -1, "how far into that widget, or -1 for its centre"),
                                intArg("y", -1, "how far down into it, or -1 for its centre"),
                                intArg("amount", 0, "the signed amount, in the units below"),
                                stringArg("axis", "vertical", "vertical or horizontal"),
                                stringArg("units", null,
                                        "steps or pixels, or leave it out for what this platform sends"),
                                stringArg("modifiers", null,
                                        "held for it: shift, alt, shortcut, separated by +")),
                        args -> input.scrollWheel(args.intArgument("window"), args.intArgument("handle"),
                                args.intArgument("x"), args.intArgument("y"), args.intArgument("amount"),
                                args.argument("axis"), args.argument("units"), args.argument("modifiers"))));
    }

    /**
     * Duplicate names are caught only with assertions on. Otherwise put replaces the earlier
     * command, and the LinkedHashMap keeps the name at its first position.
     */
    private void register(final Command command) {
        assert check(!commands.containsKey(command.name()), "two commands called " + command.name());
        commands.put(command.name(), command);
    }

    /**
     * Every default is stored as text, so the int is written as its decimal string: 200 becomes
     * "200" and -1 becomes "-1".
     */
    private static ArgSpec intArg(final String name, final int dflt, final String help) {
        return new ArgSpec(name, ArgKind.INTEGER, Integer.toString(dflt), help);
    }

    /**
     * The default is passed through as given, including null, which every string argument here
     * uses except values, select's mode, and the button and axis arguments.
     */
    private static ArgSpec stringArg(final String name, final String dflt, final String help) {
        return new ArgSpec(name, ArgKind.STRING, dflt, help);
    }

    /**
     * Flags take no default parameter; each one is declared with "false".
     */
    private static ArgSpec flagArg(final String name, final String help) {
        return new ArgSpec(name, ArgKind.BOOLEAN, "false", help);
    }

    /**
     * Joins each argument's own description with ", " in declaration order. A command with no
     * arguments, such as mark or ping, yields an empty string. Being static, it needs only the
     * command, not a router.
     */
    static String describeArgs(final Command command) {
        final List<String> described = new ArrayList<>();
        for (final ArgSpec spec : command.argSpecs()) {
            described.add(spec.describe());
        }
        return String.join(", ", described);
    }
}
