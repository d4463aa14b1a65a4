/*
 * Carries out the debug commands that change the host: moving focus, running actions, selecting
 * model objects, opening a project, toggling determinism, snapshotting, undo and redo, quitting
 * and the audio engine. Each command asserts it runs on the event dispatch thread and checks its
 * arguments before it logs through the host and acts on the application. Handles and windows are
 * resolved and described through the shared reads helper, and the application is reached only
 * through host.getHost(). Most commands build a JSON object with ReportFields, where only the
 * first field is passed true. openProject returns a waiter instead of a report, and
 * setEngineEnabled returns nothing.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.geom.ScaleFactors;
import com.drarovan.ramona.core.ModelRoot;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Action;
import unnamed.ActionRegistry;
import unnamed.Asserts;
import unnamed.AbstractTopLevelWindow;
import unnamed.ChildWindow;
import unnamed.FocusState;
import unnamed.ReportFields;
import unnamed.UndoController;
import unnamed.UndoStep;
import unnamed.ViewportContext;

/**
 * The commands that change the host's state: focus, actions, selection,
 * opening a project, determinism, snapshots, undo and quitting.
 *
 * Most of them answer with a short JSON report of what they did.
 */
final class AgentDebugTools {
    /**
     * Supplies the log, the handle table, snapshot file names and the application for every
     * command.
     */
    private final AgentServer host;
    /**
     * Turns window and handle numbers into widgets and describes widgets and windows for the
     * reports.
     */
    private final AgentDebugReads reads;

    /**
     * Both collaborators are required; the checks only run when assertions are enabled.
     */
    AgentDebugTools(final AgentServer host, final AgentDebugReads reads) {
        assert Asserts.holds(host != null);
        assert Asserts.holds(reads != null);
        this.host = host;
        this.reads = reads;
    }

    // --- Move focus ---

    /** Move focus to a widget, then say what it took and what it did to the window. */
    String focusWidget(final int window, final int handle) {
        assertEventThread();
        // Elsewhere handle 0 stands for the window itself or for its focused widget, so here it is
        // refused and a real widget handle is required.
        if (handle == 0) {
            throw new IllegalArgumentException("give handle=<n> - find is what hands one out");
        }
        host.getIds().prune();
        final ChildWindow widget = reads.resolveWidget(window, handle);
        // The checks run before the log line and before any activation, so a refused request
        // changes nothing and logs nothing.
        requireFocusable(widget);
        host.writeLog("set_focus handle=" + handle + " " + widget.getClass().getSimpleName());

        final AbstractTopLevelWindow target = widget.asTopLevelWindow();
        // Computed before activating so the report can later say whether this call activated the
        // window; only a ViewportContext that is not already focused gets activated.
        final boolean willActivate =
                target instanceof ViewportContext
                && target.focusState() != FocusState.FOCUSED;
        if (willActivate) {
            target.activate();
        }
        // Focus is requested after the window is activated, so the request goes to an active
        // window.
        widget.requestFocus();

        // Read after focus has moved; indexOf gives the number describeWindow reports, or -1 if
        // the window is not in the registry list.
        final List<AbstractTopLevelWindow> all = application().registry().windows();
        final ChildWindow focused = target.focusedChild();

        final StringBuilder out = new StringBuilder(1024);
        out.append("{ ");
        ReportFields.appendField(out, true, "requested", reads.describeWidget(widget));
        // hasFocus needs the exact widget; focusIsInside is also true when focus lands on a widget
        // the requested one contains, such as a field inside a requested panel.
        ReportFields.appendField(out, false, "hasFocus", focused == widget);
        ReportFields.appendField(out, false, "focusIsInside",
                focused != null && (focused == widget || widget.contains(focused)));
        // The key is only written when this call activated the window, never as false.
        if (willActivate) {
            ReportFields.appendField(out, false, "activatedWindow", true);
        }
        ReportFields.appendField(out, false, "canBeFocused", widget.isFocusable());
        ReportFields.appendField(out, false, "focus",
                reads.describeWindow(all.indexOf(target), target));
        out.append(" }");
        return out.toString();
    }

    /**
     * Whether focus can reach a widget at all, named so that moving it does not
     * fail one step further on with no idea which wall it walked into.
     */
    private static void requireFocusable(final ChildWindow widget) {
        // The checks run from the outside in, window, then panel, then visibility, then panel
        // visibility, and the first one that fails is the one reported.
        if (widget.asTopLevelWindow() == null) {
            throw new IllegalStateException(
                    "that widget is in no window, so nothing can focus it");
        }
        if (widget.panel() == null) {
            throw new IllegalStateException(
                    "that widget is in no panel, and a panel is what holds the focused widget");
        }
        if (!widget.isVisible()) {
            throw new IllegalStateException(
                    "that widget is not visible, and only a visible widget takes focus");
        }
        if (!widget.isShownInPanel()) {
            throw new IllegalStateException(
                    "that widget is hidden in its panel - the panel may be collapsed, "
                    + "or showing another tab. Make it visible and read find again for a "
                    + "current handle");
        }
    }

    // --- Press a button ---

    /**
     * Run an action from a widget, or from the focused one, and report whether it
     * was predicted to run, which widget handled it and whether it recorded an
     * undo step.
     */
    String invokeAction(final int window, final int handle, final String id) {
        assertEventThread();
        // A missing id is refused before any lookup, since findAction lower-cases it.
        if (id == null) {
            throw new IllegalArgumentException("give id=<action id> - inventory actions is the list of them");
        }
        host.getIds().prune();
        final Action action = findAction(id);
        // Without handle=, script from wherever a person would be: the focused widget.
        final ChildWindow from = handle != 0
                ? reads.resolveWidget(window, handle) : reads.focusedWidget(window);

        // Walk up from `from`, looking where the focused widget does.
        final KeyResolution resolution = reads.findActionEntry(from, action);
        final String becauseNot = resolution != null
                ? resolution.refusal() : "no widget up the chain from here installs this action";

        // The first model hierarchy's controller; its top undo label is read before and after, and
        // recordedUndo is true when they differ, such as "Move Clip" before and "Rename Track"
        // after.
        final UndoController undo = currentUndoController();
        final String undoBefore = undoLabel(undo);

        host.writeLog("invoke id=" + id + " at " + from.getClass().getSimpleName()
                + (becauseNot != null ? " (predicted not to run: " + becauseNot + ")" : ""));
        // The action is performed even when predicted not to run; the log line records the
        // prediction first.
        final ChildWindow handledBy = from.perform(action);
        final String undoAfter = undoLabel(undo);

        final StringBuilder out = new StringBuilder(1024);
        out.append("{ ");
        ReportFields.appendText(out, true, "id", action.id());
        ReportFields.appendText(out, false, "name", action.name());
        ReportFields.appendField(out, false, "from", reads.describeWidget(from));
        ReportFields.appendField(out, false, "predictedToRun", becauseNot == null);
        if (becauseNot != null) {
            ReportFields.appendText(out, false, "whyNot", becauseNot);
        }
        // The widget that actually handled it, if it did - it may not be `from`.
        ReportFields.appendField(out, false, "handledBy",
                handledBy != null ? reads.describeWidget(handledBy) : "null");
        // With no undo controller the three undo fields are left out rather than reported empty.
        if (undo != null) {
            ReportFields.appendField(out, false, "recordedUndo", !undoAfter.equals(undoBefore));
            ReportFields.appendText(out, false, "undoBefore", undoBefore);
            ReportFields.appendText(out, false, "undoAfter", undoAfter);
        }
        out.append(" }");
        return out.toString();
    }

    // --- Selection ---

    /** Set or clear the selection of a window's selection owner. */
    String selectItems(final int window, final String type, final String idsCsv,
                       final String mode) {
        assertEventThread();
        final List items = resolveSelection(type, idsCsv);
        // Mode "none" must come with no ids and any other mode needs at least one, so mode=none
        // with ids=3 throws, as does mode=add with no ids.
        if (items.isEmpty() && !"none".equals(mode)) {
            throw new IllegalArgumentException("give ids=<n>,<n> - focus and find-object are what report them");
        }
        if (!items.isEmpty() && "none".equals(mode)) {
            throw new IllegalArgumentException("mode=none clears the selection, so it takes no ids");
        }

        // The window that owns the selection.
        final AbstractTopLevelWindow top = reads.resolveWidget(window, 0).asTopLevelWindow();
        final Object owner = top.selection();
        if (owner == null) {
            throw new IllegalStateException("window " + window + " has no selection - focus "
                    + "reports which widget owns one, and set_focus is what makes it the current one");
        }
        host.writeLog("select mode=" + mode + (items.isEmpty() ? "" : " ids=" + idsCsv));
        // The application applies the mode and returns the text written as the items field.
        final String selected = application().selectItems(owner, items, mode);

        final StringBuilder out = new StringBuilder(1024);
        out.append("{ ");
        ReportFields.appendText(out, true, "mode", mode);
        ReportFields.appendField(out, false, "items", selected);
        ReportFields.appendField(out, false, "focus", reads.describeWindow(window, top));
        out.append(" }");
        return out.toString();
    }

    private List resolveSelection(final String type, final String idsCsv) {
        // Null or blank input yields an empty list, which selectItems accepts only with mode none.
        if (idsCsv == null || idsCsv.isBlank()) {
            return List.of();
        }
        final Map roots = application().modelRoots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("this application has no model object hierarchy open");
        }
        final List found = new ArrayList<>();
        // Blank parts are skipped and the rest trimmed, so "3, ,7" looks up 3 and 7; a part that
        // is not a number makes parseInt throw NumberFormatException.
        for (final String part : idsCsv.split(",")) {
            if (part.isBlank()) {
                continue;
            }
            found.add(AgentDebugReads.findModelObject(roots, type, Integer.parseInt(part.trim())));
        }
        return found;
    }

    // --- Open a project ---

    /**
     * Open a project, and return a waiter that finishes when the application
     * reports back on it.
     */
    ProjectOpenWaiter openProject(final String path) {
        assertEventThread();
        if (path == null) {
            throw new IllegalArgumentException(
                    "give path=< file>, percent encoded if it holds a space");
        }
        final File file = new File(path);
        // isFile is false both for a missing path and for a directory.
        if (!file.isFile()) {
            throw new IllegalArgumentException(
                    file.getAbsolutePath() + " is not a file - give the absolute path of a project");
        }
        host.writeLog("open " + file.getAbsolutePath());

        // The waiter exists before open is called and its finish method is the callback, so a
        // report arriving at once still reaches it; this command returns before the project has
        // opened.
        final ProjectOpenWaiter waiting = new ProjectOpenWaiter(file, reads);
        application().open(file, waiting::finish);
        return waiting;
    }

    // --- Determinism ---

    /**
     * Make animations finish immediately, or read whether they do, and optionally
     * give every window a size and scaling.
     */
    String setDeterminism(final String on, final int width, final int height, final int scaling) {
        assertEventThread();
        final ActionRegistry registry = application().registry();
        final List<AbstractTopLevelWindow> windows = registry.windows();

        // Leaving on out means read the current state only: nothing is logged or changed.
        final boolean asked = on == null;
        if (!asked && !"true".equals(on) && !"false".equals(on)) {
            throw new IllegalArgumentException("give on=true or on=false, or leave it out to read the state");
        }
        final boolean deterministic = asked ? registry.isDeterministic() : "true".equals(on);
        if (!asked) {
            host.writeLog("determinism on=" + deterministic + " width=" + width
                    + " height=" + height + " scaling=" + scaling);
            registry.setDeterministic(deterministic);
        }

        final StringBuilder out = new StringBuilder(1024);
        // Sizes are applied only when turning determinism on with at least one positive value;
        // scaling is in percent, so 150 becomes 1.5, and 0 is passed through as 0.
        if (!asked && deterministic && (width > 0 || height > 0 || scaling > 0)) {
            for (final AbstractTopLevelWindow window : windows) {
                window.setPositionAndScale(width, height, scaling > 0 ? ScaleFactors.fromPercent(scaling / 100.0) : 0);
            }
        }
        out.append("{ ");
        ReportFields.appendField(out, true, "animationsFinishImmediately", deterministic);
        // Described after any resize, so the sizes shown are the ones the windows report, not the
        // ones asked for.
        ReportFields.appendField(out, false, "windows", reads.describeWindows());

        // What this switch does not make repeatable.
        out.append(", \"notPinned\": [ ");
        out.append(ReportFields.note("the window manager can still resize or move a window - "
                + "this sets a size, it does not hold one, so read the sizes above back rather than "
                + "assuming the ones asked for"));
        out.append(", ").append(ReportFields.note("wall clock time still runs, so anything drawn "
                + "from it - a playhead while the transport is rolling, a meter, a recording length "
                + "- differs between two runs whatever this is set to"));
        out.append(", ").append(ReportFields.note("nothing here touches the engine, so audio that is "
                + "playing is not made repeatable by it"));
        out.append(" ] }");
        return out.toString();
    }

    // --- Snapshot ---

    /** Write the open project somewhere else. */
    String snapshotProject() {
        assertEventThread();
        // The host picks the destination; the report uses the file snapshot returns, whose path
        // and length may differ from it.
        final File destination = host.nextSnapshotFile();
        host.writeLog("snapshot into " + destination.getAbsolutePath());
        final File saved;
        try {
            saved = application().snapshot(destination);
        } catch (final IOException e) {
            throw new IllegalStateException(
                    "could not snapshot into " + destination.getAbsolutePath() + ": " + e.getMessage());
        }
        final StringBuilder out = new StringBuilder(256);
        out.append("{ ");
        ReportFields.appendText(out, true, "snapshot", saved.getAbsolutePath());
        ReportFields.appendField(out, false, "bytes", saved.length());
        // The text of an open command that reloads the snapshot.
        ReportFields.appendText(out, false, "restoreWith",
                "open path=" + saved.getAbsolutePath());
        out.append(" }");
        return out.toString();
    }

    // --- Undo ---

    /** Step one entry back or forward through a document's history and say which way. */
    String undoOrRedo(final String id, final boolean redo) {
        assertEventThread();
        // The argument picks the hierarchy by type; null picks the first.
        final UndoController undo = findUndoController(id);
        // Suspension is checked before availability, so a suspended history reports that instead
        // of nothing to undo.
        if (!undo.isEnabled()) {
            throw new IllegalStateException("this document is not allowing undo or redo at the "
                    + "moment - something has it suspended");
        }
        if (redo ? !undo.canRedo() : !undo.canUndo()) {
            throw new IllegalStateException("there is nothing to " + (redo ? "redo" : "undo"));
        }
        // The label is read before the step, because after it the current entry is a different
        // one; after is re-read to report what the next undo and redo would name.
        final UndoStep top = undo.current();
        final String label = redo ? top.redoName() : top.undoName();
        host.writeLog((redo ? "redo " : "undo ") + label);
        if (redo) {
            undo.redo();
        } else {
            undo.undo();
        }
        final UndoStep after = undo.current();
        final StringBuilder out = new StringBuilder(512);
        out.append("{ ");
        ReportFields.appendText(out, true, redo ? "redone" : "undone", label);
        ReportFields.appendField(out, false, "canUndo", undo.canUndo());
        ReportFields.appendField(out, false, "canRedo", undo.canRedo());
        ReportFields.appendText(out, false, "undo", after.undoName());
        ReportFields.appendText(out, false, "redo", after.redoName());
        out.append(" }");
        return out.toString();
    }

    // --- Quit ---

    /**
     * Refuse to quit while a project records, or while one has unsaved changes
     * unless they may be discarded, and report what quitting leaves behind.
     */
    String quitApp(final boolean discard) {
        assertEventThread();
        final ProjectStatus status = application().projectStatus();
        // Recording is checked first, so discard=true does not get past a recording project.
        if (status.isRecording()) {
            throw new IllegalStateException("a project is recording, and a recording project is "
                    + "not closed - stop the transport first");
        }
        if (status.hasUnsavedChanges() && !discard) {
            throw new IllegalStateException("a project has unsaved changes, and this is routinely "
                    + "somebody's own session - save it, or pass discard=true to lose those changes");
        }
        host.writeLog("quit" + (discard ? " discard=true" : ""));
        final StringBuilder out = new StringBuilder(512);
        out.append("{ ");
        ReportFields.appendField(out, true, "quitting", true);
        // True only when changes are actually dropped; discard=true with nothing unsaved reports
        // false.
        ReportFields.appendField(out, false, "discardingUnsavedChanges",
                discard && status.hasUnsavedChanges());
        ReportFields.appendField(out, false, "projects", status.projects());
        out.append(" }");
        return out.toString();
    }

    // --- Engine ---

    /** Switch the audio engine on or off. */
    void setEngineEnabled(final boolean on) {
        assertEventThread();
        // Passes the flag straight to the application, with no log line and no report.
        application().setEngineEnabled(on);
    }

    // --- Helpers ---

    private Action findAction(final String id) {
        // Returns the first exact, case-sensitive id match. Until then it gathers up to ten ids
        // that contain the request ignoring case, so "undo" with no exact match can suggest
        // "edit.undo".
        final List<Action> actions = application().registry().actions();
        final List<String> close = new ArrayList<>();
        final String needle = id.toLowerCase(Locale.ROOT);
        for (final Action action : actions) {
            if (action.id().equals(id)) {
                return action;
            }
            if (close.size() < 10 && action.id().toLowerCase(Locale.ROOT).contains(needle)) {
                close.add(action.id());
            }
        }
        throw new IllegalArgumentException("no action with id " + id
                + (close.isEmpty() ? " - inventory actions lists them" : " - did you mean " + String.join(", ", close)));
    }

    private UndoController findUndoController(final String type) {
        final Map roots = application().modelRoots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("this application has no model object hierarchy open");
        }
        // Index 0 with the given type selects that hierarchy's root, whose controller is looked
        // up.
        final UndoController undo = UndoController.forModel((ModelRoot) AgentDebugReads.findModelObject(roots, type, 0));
        // A hierarchy without a controller is refused rather than returned as null.
        if (undo == null) {
            throw new IllegalStateException("the " + (type != null ? type : "first")
                    + " hierarchy has no undo manager - the engine, the preferences, the "
                    + "library and the theme have none");
        }
        return undo;
    }

    /**
     * Null when no hierarchy is open; otherwise the first hierarchy's controller, which may itself
     * be null.
     */
    UndoController currentUndoController() {
        final Map roots = application().modelRoots();
        return roots.isEmpty()
                ? null : UndoController.forModel((ModelRoot) AgentDebugReads.findModelObject(roots, null, 0));
    }

    /**
     * An empty label stands for no controller, so before and after compare equal and nothing
     * counts as recorded.
     */
    static String undoLabel(final UndoController undo) {
        return undo != null ? undo.current().undoName() : "";
    }

    private AppHost application() {
        return host.getHost();
    }

    private static void assertEventThread() {
        // Checked only with assertions enabled; with them off, a call from another thread goes
        // through unchecked.
        assert Asserts.holds(ActionRegistry.dispatchQueue().isEventDispatchThread());
    }
}
