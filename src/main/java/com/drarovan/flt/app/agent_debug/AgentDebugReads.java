package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Scaling;
import com.drarovan.ramona.core.ObjectDumper;
import com.drarovan.ramona.core.DumpMode;
import com.drarovan.ramona.core.ManagedIdLookup;
import com.drarovan.ramona.core.MetadataHolder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Asserts;
import unnamed.ActionJsonExporter;
import unnamed.Action;
import unnamed.ContentRoot;
import unnamed.ActionRegistry;
import unnamed.Json;
import unnamed.AbstractTopLevelWindow;
import unnamed.SettingLabel;
import unnamed.ChildWindow;

/**
 * The read side of the debug surface: queries over the application's windows, widgets,
 * model objects and log that change nothing.
 *
 * <p>Most answer with JSON text. A screenshot instead answers with a pending reply that
 * completes once its window has painted. All but the log and mark reads assert that they
 * run on the event thread.
 */
final class AgentDebugReads {
	private final AgentServer host;

	AgentDebugReads(final AgentServer host) {
		assert Asserts.check(host != null);

		this.host = host;
	}

	/**
	 * The build, the number of windows, the process id and the settings directory.
	 */
	String describeApplication() {
		assertEventThread();

		final List<AbstractTopLevelWindow> windows = currentSession().getApplication().windows();

		final var out = new StringBuilder(256);
		out.append("{ ");
		Json.appendString(out, true, "build", currentSession().getBuild());
		Json.appendValue(out, false, "windows", windows.size());
		Json.appendValue(out, false, "pid", ProcessHandle.current().pid());
		Json.appendString(out, false, "settingsDirectory",
			currentSession().getSettingsDirectory().getAbsolutePath());
		out.append(" }");

		return out.toString();
	}

	/**
	 * The widget tree of a window, or under a widget handle, with each widget's rectangle
	 * and any text it shows, down to {@code maxDepth}.
	 */
	String dumpWidgetTree(final int windowIndex, final int root, final int maxDepth) {
		assertEventThread();

		host.getIds().prune();

		final var widget = resolveWidget(windowIndex, root);
		final var focused = ownerOf(widget.getWindow());

		final var out = new StringBuilder(64 * 1024);
		appendWidget(out, widget, -1, 0, maxDepth, focused, true);
		return out.toString();
	}

	/**
	 * The widgets in the tree under {@code windowIndex}/{@code root} whose class name or
	 * text contain the given filters, ignoring case, at most {@code limit} of them.
	 */
	String findWidgets(final int windowIndex, final int root, final String className,
		final String text, final int limit) {
		assertEventThread();

		if(className == null && text == null) {
			throw new IllegalArgumentException(
				"give class=<text> or text=<text>, or both");
		}

		host.getIds().prune();

		final var wanted = resolveWidget(windowIndex, root);
		final var found = new ArrayList<ChildWindow>();
		// One more than the limit, to tell whether the limit was reached.
		collectMatches(wanted, lowerCase(className), lowerCase(text), limit + 1, found);

		final boolean truncated = found.size() > limit;
		if(truncated) {
			found.remove(found.size() - 1);
		}

		final var out = new StringBuilder(4 * 1024);
		out.append("{ ");
		Json.appendValue(out, true, "matches", found.size());
		if(truncated) {
			Json.appendValue(out, false, "limitReached", true);
		}
		Json.appendValue(out, false, "widgets", "[");

		for(int i = 0; i < found.size(); i++) {
			final var widget = found.get(i);

			if(i > 0) {
				out.append(",");
			}
			out.append("\n  { ");
			Json.appendValue(out, true, "handle", host.getIds().idOf(widget));

			Json.appendString(out, false, "class", widget.getClass().getSimpleName());
			Json.appendString(out, false, "path", widgetPath(widget));
			Json.appendValue(out, false, "x", widget.getX());
			Json.appendValue(out, false, "y", widget.getY());
			Json.appendValue(out, false, "width", widget.getWidth());
			Json.appendValue(out, false, "height", widget.getHeight());
			Json.appendValue(out, false, "visible", widget.isVisible());

			if(widget instanceof SettingLabel label) {
				Json.appendString(out, false, "text", label.getText());
			}

			out.append(" }");
		}

		out.append("\n] }");
		return out.toString();
	}

	/**
	 * Collects matching widgets depth first, stopping once {@code limit} have been found.
	 */
	private void collectMatches(final ChildWindow widget, final String className,
		final String text, final int limit, final List<ChildWindow> out) {
		if(out.size() >= limit) {
			return;
		}
		if(matchesWidget(widget, className, text)) {
			out.add(widget);
		}
		for(final ChildWindow child : widget.getChildren()) {
			collectMatches(child, className, text, limit, out);
		}
	}

	private static boolean matchesWidget(final ChildWindow widget, final String className,
		final String text) {
		if(className != null && !widget.getClass().getSimpleName().toLowerCase(Locale.ROOT)
			.contains(className)) {
			return false;
		}

		if(text != null) {
			// Only a label has text to offer. A filter that asks for text is asking for
			// the labels.
			final String shown =
				widget instanceof SettingLabel label ? label.getText() : null;
			if(shown == null || !shown.toLowerCase(Locale.ROOT).contains(text)) {
				return false;
			}
		}

		return true;
	}

	private static String lowerCase(final String filter) {
		return filter != null ? filter.toLowerCase(Locale.ROOT) : null;
	}

	/**
	 * The widget to start a walk from. A nonzero {@code root} handle takes precedence over
	 * the window index.
	 */
	ChildWindow resolveWidget(final int windowIndex, final int root) {
		if(root != 0) {
			final var widget = host.getIds().objectFor(root);
			if(widget == null) {
				throw new IllegalArgumentException("no widget for handle " + root
					+ " - it was never handed out, or its widget has since left its "
					+ "window. Read the tree again for current handles");
			}
			return widget;
		}

		final List<AbstractTopLevelWindow> windows = currentSession().getApplication().windows();
		if(windowIndex < 0 || windowIndex >= windows.size()) {
			throw new IllegalArgumentException(
				"no window " + windowIndex + " - this application has " + windows.size());
		}

		return windows.get(windowIndex);
	}

	/**
	 * Asks the window of a widget to write a screenshot of it on its next paint. The
	 * region is the whole window for the window itself, and the widget's own rectangle,
	 * cut to the window, for any other widget.
	 */
	AgentDebugReads$PendingScreenshot captureWidget(final int windowIndex, final int root) {
		assertEventThread();

		host.getIds().prune();

		final var widget = resolveWidget(windowIndex, root);
		final var win = widget.getWindow();
		if(win == null) {
			throw new IllegalStateException(
				"that widget is in no window, so nothing paints it");
		}

		final var region = new IntRectangle(0L, 0L, win.getWidth(), win.getHeight());
		if(widget != win) {
			if(!widget.isShowing()) {
				throw new IllegalStateException("that widget is not visible in its window, "
					+ "so it is not painted");
			}

			final var origin = widget.getPositionInWindow();
			region.intersect(origin.getX(), origin.getY(),
				widget.getWidth(), widget.getHeight());

			if(region.isEmpty()) {
				throw new IllegalStateException("that widget lies outside its window, so "
					+ "none of it is painted");
			}
		}

		final var wanted = host.nextScreenshotFile();
		final var reply = new AgentDebugReads$PendingScreenshot(
			wanted, region, describeWidget(widget));

		win.captureScreenshot(wanted, region, reply);

		return reply;
	}

	/**
	 * Every top level window, with its focus and selection.
	 */
	String listWindows() {
		assertEventThread();

		final List<AbstractTopLevelWindow> windows = currentSession().getApplication().windows();

		final var out = new StringBuilder(4 * 1024);
		out.append("[");

		for(int i = 0; i < windows.size(); i++) {
			if(i > 0) {
				out.append(",");
			}
			out.append("\n  ").append(describeWindow(i, windows.get(i)));
		}

		out.append("\n]");
		return out.toString();
	}

	/**
	 * Every top level window, with its class, size and display scaling.
	 */
	String describeWindows() {
		assertEventThread();

		final List<AbstractTopLevelWindow> windows = currentSession().getApplication().windows();

		final var out = new StringBuilder(1024);
		out.append("[ ");

		for(int i = 0; i < windows.size(); i++) {
			final var win = windows.get(i);

			if(i > 0) {
				out.append(", ");
			}
			out.append("{ ");
			Json.appendValue(out, true, "window", i);
			Json.appendString(out, false, "class", win.getClass().getSimpleName());
			Json.appendValue(out, false, "width", win.getWidth());
			Json.appendValue(out, false, "height", win.getHeight());
			// Sent as a whole percentage rather than as a fraction.
			final long percent = Math.round(Scaling.factorOf(win.getScale()) * 100.0);
			Json.appendValue(out, false, "scalingPercent", percent);
			out.append(" }");
		}
		out.append(" ]");

		return out.toString();
	}

	String describeWindow(final int windowIndex,
		final AbstractTopLevelWindow win) {
		assertEventThread();

		final var out = new StringBuilder(1024);
		out.append("{ ");
		Json.appendValue(out, true, "window", windowIndex);

		Json.appendString(out, false, "windowFocusState", win.getFocusState().name());
		appendWidgetField(out, "focused", ownerOf(win));
		appendWidgetField(out, "selectionOwner", win.getSelectionOwner());

		final var selection = win.paintedItems();
		Json.appendString(out, false, "selectionType",
			selection != null ? selection.getClass().getSimpleName() : null);
		Json.appendString(out, false, "selection", selection != null ? selection.toString() : null);

		// In addition to the plain selection, not instead of it.
		final var details = currentSession().describeSelection(selection);
		if(details != null) {
			Json.appendValue(out, false, "selectionDetails", details);
		}

		out.append(" }");
		return out.toString();
	}

	/**
	 * What the inspector of every window shows, one entry per window.
	 */
	String describeInspectors() {
		assertEventThread();
		host.getIds().prune();

		return describeWindowsWith("inspectors",
			window -> currentSession().describeInspectors(window, this::handleOf));
	}

	/**
	 * The timelines of every window, one entry per window.
	 */
	String describeTimelines() {
		assertEventThread();
		host.getIds().prune();

		return describeWindowsWith("timelines",
			window -> currentSession().describeTimelines(window, this::handleOf));
	}

	private String describeWindowsWith(final String field,
		final java.util.function.Function<AbstractTopLevelWindow, String> toJson) {
		final List<AbstractTopLevelWindow> windows = currentSession().getApplication().windows();

		final var out = new StringBuilder(8 * 1024);
		out.append("[");

		for(int i = 0; i < windows.size(); i++) {
			final var json = toJson.apply(windows.get(i));

			if(i > 0) {
				out.append(",");
			}
			out.append("\n  { ");
			Json.appendValue(out, true, "window", i);
			// A window with nothing to say still gets an entry.
			Json.appendValue(out, false, field, json != null ? json : "null");
			out.append(" }");
		}

		out.append("\n]");

		return out.toString();
	}

	private int handleOf(final ChildWindow widget) {
		return host.getIds().idOf(widget);
	}

	/**
	 * The actions that the widget named by {@code root}, or else the focused widget of the
	 * window, and its ancestors offer, optionally filtered by {@code label}, with the chain
	 * of widgets that was walked.
	 */
	String findActions(final int windowIndex, final int root, final String label,
		final int limit) {
		assertEventThread();

		host.getIds().prune();

		final var start = root != 0
			? resolveWidget(windowIndex, root) : focusedWidget(windowIndex);
		final var subject = start.getContentRoot();

		final var cursor = new ArrayList<ChildWindow>();
		final var boundary = walkAncestors(start, cursor);

		// Gathered per action, since one action can be offered at several depths.
		final var byKey = new LinkedHashMap<Action, KeyResolution>();
		for(int depth = 0; depth < cursor.size(); depth++) {
			final var win = cursor.get(depth);
			for(final var entry : win.getActionInstances()) {
				byKey.computeIfAbsent(entry.getAction(), named -> new KeyResolution())
					.offer(entry, win, depth, subject);
			}
		}

		final var rawFilter = lowerCase(label);
		final var found = new ArrayList<KeyResolution>(byKey.size());
		for(final var resolution : byKey.values()) {
			if(rawFilter == null || resolution.matches(rawFilter)) {
				found.add(resolution);
			}
		}
		found.sort(Comparator.comparingInt(KeyResolution::depth)
			.thenComparing(resolution -> resolution.binding().getAction().getId()));

		final boolean truncated = found.size() > limit;

		// The chain that was walked is part of the answer, so an empty result explains
		// itself.
		final var out = new StringBuilder(16 * 1024);
		out.append("{ ");
		Json.appendValue(out, true, "from", describeWidget(start));
		Json.appendValue(out, false, "chain", "[");
		for(int i = 0; i < cursor.size(); i++) {
			final var win = cursor.get(i);
			out.append(i > 0 ? ",\n  " : "\n  ");
			out.append("{ ");
			Json.appendValue(out, true, "depth", i);
			Json.appendValue(out, false, "handle", host.getIds().idOf(win));
			Json.appendString(out, false, "class", win.getClass().getSimpleName());
			if(win == boundary) {
				Json.appendValue(out, false, "stopsWalk", true);
			}
			out.append(" }");
		}
		out.append("\n]");
		Json.appendValue(out, false, "matches", found.size());
		if(truncated) {
			Json.appendValue(out, false, "limitReached", true);
		}
		Json.appendValue(out, false, "actions", "[");

		for(int i = 0; i < found.size() && i < limit; i++) {
			if(i > 0) {
				out.append(",");
			}
			out.append("\n  ");
			found.get(i).appendTo(out);
		}

		out.append("\n] }");
		return out.toString();
	}

	/**
	 * Adds {@code from} and its ancestors to {@code out}, stopping at the first one that
	 * has a parent but does not forward actions to it. Returns that widget, or null if the
	 * walk reached the top.
	 */
	private static ChildWindow walkAncestors(final ChildWindow from, final List<ChildWindow> out) {
		ChildWindow widget = from;
		while(widget != null) {
			out.add(widget);

			if(widget.getParent() != null && !widget.forwardsActionsToParent()) {
				return widget;
			}

			widget = widget.getParent();
		}

		return null;
	}

	/**
	 * Every place along the ancestor chain of {@code from} that offers {@code target}, or
	 * null if none does.
	 */
	KeyResolution findActionEntry(final ChildWindow from, final Action target) {
		assertEventThread();

		final var chain = new ArrayList<ChildWindow>();
		walkAncestors(from, chain);
		final ContentRoot subject = from.getContentRoot();
		KeyResolution found = null;

		for(int depth = 0; depth < chain.size(); depth++) {
			final var win = chain.get(depth);

			for(final var entry : win.getActionInstances()) {
				if(entry.getAction() != target) {
					continue;
				}

				if(found == null) {
					found = new KeyResolution();
				}
				found.offer(entry, win, depth, subject);
			}
		}

		return found;
	}

	/**
	 * One inventory as a JSON document: {@code actions} or {@code selection_kinds}.
	 */
	String describeInventory(final String kind) {
		assertEventThread();

		final var json = switch(kind) {
			case "actions" -> ActionJsonExporter.toJson(currentSession().getApplication());
			case "selection_kinds" -> currentSession().getSelectionKindsJson();
			default -> throw new IllegalArgumentException(
				"no inventory " + kind + " - try actions or selection_kinds");
		};

		if(json == null) {
			throw new IllegalStateException(
				"this application has no " + kind + " inventory");
		}

		return json;
	}

	/**
	 * A node of the model object hierarchies, dumped down to {@code maxDepth}. With neither
	 * a root nor an id, only the roots are listed.
	 */
	String readModel(final String root, final int id, final int maxDepth, final String aim) {
		assertEventThread();

		final var hierarchies = currentSession().getModelHierarchies();
		if(hierarchies.isEmpty()) {
			throw new IllegalStateException(
				"this application has no model object hierarchy open");
		}

		if(root == null && id == 0) {
			return describeRoots(hierarchies);
		}

		return ObjectDumper.dump(findModelObject(hierarchies, root, id), maxDepth, DumpMode.parse(aim));
	}

	/**
	 * Every object whose class matches {@code cls} anywhere beneath the chosen object.
	 */
	String readModelClass(final String root, final int id, final String cls, final int depth) {
		assertEventThread();

		if(cls == null) {
			throw new IllegalArgumentException("give class=<text>");
		}

		final var hierarchies = currentSession().getModelHierarchies();
		if(hierarchies.isEmpty()) {
			throw new IllegalStateException(
				"this application has no model object hierarchy open");
		}

		return ObjectDumper.search(findModelObject(hierarchies, root, id), cls, depth);
	}

	private static String describeRoots(
		final Map<String, MetadataHolder> hierarchies) {
		final var out = new StringBuilder(1024);
		out.append("{ ");
		Json.appendValue(out, true, "roots", "[");

		boolean first = true;
		for(final var entry : hierarchies.entrySet()) {
			final var root = entry.getValue();
			if(!first) {
				out.append(",");
			}
			first = false;
			out.append("\n  { ");
			Json.appendString(out, true, "root", entry.getKey());
			Json.appendValue(out, false, "id", root.getManagedId());
			// The model's own class name, next to the Java class.
			Json.appendString(out, false, "class", root.getObjectClass().getName());
			Json.appendString(out, false, "javaClass", root.getClass().getSimpleName());
			out.append(" }");
		}
		out.append("\n]");

		Json.appendString(out, false, "hint",
			"pass root=<name> to descend one, or id=<n> for an object the focus read named");
		out.append(" }");
		return out.toString();
	}

	/**
	 * The object a managed id names, searched for under the hierarchy {@code root}, or
	 * under every open hierarchy when no root is given. An id of 0 names the root itself,
	 * or the first hierarchy's root.
	 */
	static MetadataHolder findModelObject(
		final Map<String, MetadataHolder> hierarchies, final String root, final int id) {
		if(root != null && !hierarchies.containsKey(root)) {
			throw new IllegalArgumentException("no hierarchy called " + root + " - there is "
				+ String.join(", ", hierarchies.keySet()));
		}

		if(id == 0) {
			return root != null
				? hierarchies.get(root)
				: hierarchies.values().iterator().next();
		}

		for(final var entry : hierarchies.entrySet()) {
			if(root != null && !root.equals(entry.getKey())) {
				continue;
			}

			final var holder = entry.getValue();
			if(holder.getManagedId() == id) {
				return holder;
			}

			final var found = ManagedIdLookup.find(holder, id);
			if(found != null) {
				return found;
			}
		}

		throw new IllegalArgumentException("no object with managed id " + id + (root != null
			? " under " + root
			: " in any open hierarchy") + " - it may have been deleted, or belong to a "
			+ "document that has since closed");
	}

	/**
	 * One property of one model object, read through the watches.
	 */
	String readModelProperty(
		final String root, final int id, final String name, final String path) {
		assertEventThread();

		final var hierarchies = currentSession().getModelHierarchies();
		if(hierarchies.isEmpty()) {
			throw new IllegalStateException(
				"this application has no model object hierarchy open");
		}

		final var object = findModelObject(hierarchies, root, id);

		final var followed = host.getWatches().addWatch(object, name, path);
		return followed;
	}

	/**
	 * The focused widget of window {@code windowIndex}; fails if nothing there has focus.
	 */
	ChildWindow focusedWidget(
		final int windowIndex) {
		final var start = resolveWidget(windowIndex, 0).getWindow();

		final var focused = ownerOf(start);
		if(focused == null) {
			throw new IllegalStateException("window " + windowIndex
				+ " has nothing focused - click into it, or give handle=<n>");
		}

		return focused;
	}

	/**
	 * The last {@code lines} lines of the application's log, oldest first, optionally
	 * filtered and optionally only those after the last mark.
	 */
	String readLog(final int lines, final String filter,
		final boolean afterMark) throws IOException {
		final var file = currentSession().getLogFile();

		if(lines < 1) {
			throw new IllegalArgumentException("lines is at least 1");
		}
		if(file == null) {
			throw new IllegalStateException("this application writes no log file");
		}
		if(!file.isFile()) {
			throw new IllegalStateException(
				"no log file at " + file.getAbsolutePath() + " yet");
		}

		final String after = afterMark ? host.getMark() : null;
		if(afterMark && after == null) {
			throw new IllegalStateException(
				"no mark has been written in this session - send mark first");
		}

		final var rawFilter = lowerCase(filter);
		// Only the tail is kept, so this is bounded by lines rather than by the log's size.
		final var tail = new ArrayDeque<String>(lines);

		boolean sawMark = false;
		boolean fellOff = false;

		try(var in = new BufferedReader(new InputStreamReader(
			new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while((line = in.readLine()) != null) {
				// Skip everything up to and including the line holding the mark.
				if(after != null && !sawMark) {
					sawMark = line.contains(after);
					continue;
				}

				if(rawFilter != null && !line.toLowerCase(Locale.ROOT).contains(rawFilter)) {
					continue;
				}

				if(tail.size() == lines) {
					tail.removeFirst();
					fellOff = true;
				}
				tail.addLast(line);
			}
		}

		if(after != null && !sawMark) {
			throw new IllegalStateException(
				"the mark is no longer in the log - it may have been rotated");
		}

		final var out = new StringBuilder(16 * 1024);
		out.append("{ ");
		Json.appendValue(out, true, "lines", tail.size());
		// Set when older lines were dropped to keep only the last ones.
		if(fellOff) {
			Json.appendValue(out, false, "limitReached", true);
		}
		Json.appendValue(out, false, "log", "[");

		boolean first = true;
		for(final var line : tail) {
			if(!first) {
				out.append(",");
			}
			first = false;
			out.append("\n  ").append(Json.quote(line));
		}

		out.append("\n] }");
		return out.toString();
	}

	/**
	 * Writes a new mark, after which {@code readLog} can read.
	 */
	String describeMark() {
		final var mark = host.newMark();

		final var out = new StringBuilder(128);
		out.append("{ ");
		Json.appendString(out, true, "mark", mark);
		out.append(" }");
		return out.toString();
	}

	/**
	 * Appends one widget and its subtree down to {@code maxDepth}; below that, children
	 * are only counted.
	 */
	private void appendWidget(final StringBuilder out, final ChildWindow widget, final int index,
		final int depth, final int maxDepth, final ChildWindow focused,
		final boolean wantsPath) {
		final var kids = widget.getChildren();

		appendIndent(out, depth);
		out.append("{ ");
		Json.appendValue(out, true, "handle", host.getIds().idOf(widget));

		Json.appendString(out, false, "class", widget.getClass().getSimpleName());
		if(wantsPath) {
			Json.appendString(out, false, "path", widgetPath(widget));
		}
		if(index >= 0) {
			Json.appendValue(out, false, "index", index);
		}

		Json.appendValue(out, false, "x", widget.getX());
		Json.appendValue(out, false, "y", widget.getY());
		Json.appendValue(out, false, "width", widget.getWidth());
		Json.appendValue(out, false, "height", widget.getHeight());

		Json.appendValue(out, false, "visible", widget.isVisible());

		if(widget == focused) {
			Json.appendValue(out, false, "focused", true);
		}

		if(widget instanceof SettingLabel label) {
			Json.appendString(out, false, "text", label.getText());
		}

		if(!kids.isEmpty()) {
			if(depth >= maxDepth) {
				Json.appendValue(out, false, "elidedChildren", kids.size());
			} else {
				Json.appendValue(out, false, "children", "[\n");
				for(int i = 0; i < kids.size(); i++) {
					if(i > 0) {
						out.append(",\n");
					}
					appendWidget(out, kids.get(i), i, depth + 1, maxDepth, focused, false);
				}
				out.append("\n");
				appendIndent(out, depth);
				out.append("]");
			}
		}

		out.append(" }");
	}

	private void appendWidgetField(final StringBuilder out, final String name,
		final ChildWindow widget) {
		Json.appendValue(out, false, name, widget != null ? describeWidget(widget) : "null");
	}

	String describeWidget(final ChildWindow widget) {
		final var out = new StringBuilder(128);
		out.append("{ ");
		Json.appendValue(out, true, "handle", host.getIds().idOf(widget));
		Json.appendString(out, false, "class", widget.getClass().getSimpleName());
		Json.appendString(out, false, "path", widgetPath(widget));
		out.append(" }");
		return out.toString();
	}

	/**
	 * The path from the top of the tree to {@code widget}: each class name, with its index
	 * among its siblings.
	 */
	private static String widgetPath(final ChildWindow widget) {
		final var out = new StringBuilder(256);
		appendPath(out, widget);
		return out.toString();
	}

	private static void appendPath(final StringBuilder out, final ChildWindow widget) {
		final var parent = widget.getParent();

		if(parent != null) {
			appendPath(out, parent);
			out.append('/');
		}
		out.append(widget.getClass().getSimpleName());
		if(parent != null) {
			// The position among its siblings.
			out.append('[').append(parent.getChildren().indexOf(widget)).append(']');
		}
	}

	/**
	 * The widget that has focus in {@code group}, or null.
	 */
	private static ChildWindow ownerOf(final AbstractTopLevelWindow group) {
		return group != null ? group.getFocusOwner() : null;
	}


	private static void appendIndent(final StringBuilder out, final int depth) {
		out.append("  ".repeat(depth + 1));
	}

	private AppHost currentSession() {
		return host.getHost();
	}

	private static void assertEventThread() {
		assert Asserts.check(ActionRegistry.getInstance().isEventDispatchThread());
	}
}
