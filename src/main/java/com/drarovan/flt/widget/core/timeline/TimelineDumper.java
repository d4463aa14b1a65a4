/*
 * Turns every TimelineView in a window tree into one JSON-like text for inspection. dumpToString
 * first flattens the tree in depth-first pre-order, so parents come before children. It then
 * writes one brace-delimited record per widget. Each record holds a caller-chosen integer handle,
 * class name, visibility, height, time range, scale, content bounds, grid and snap settings, and
 * the active tool.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AssertUtil;
import unnamed.ChildWindow;
import unnamed.JsonFields;
import unnamed.AttributeDescriptor;
import unnamed.SnapSettings;
import unnamed.TimeGrid;
import unnamed.Tool;

/**
 * Dump a timeline hierarchy.
 */
public final class TimelineDumper {

    private TimelineDumper() {
        // noop ctor
    }

    /**
     * Dump the given timeline hierarchy to a string.
     *
     * @param modelRoot     root of the model hierarchy
     * @param handleResolver determines an integer-valued handle to use for a given model item
     * @return string representation, or {@code null} if the hierarchy contains no timeline widgets
     */
    public static String dumpToString( ChildWindow modelRoot, ToIntFunction handleResolver) {
        assert AssertUtil.check(modelRoot != null);
        assert AssertUtil.check(handleResolver != null);

        // Flatten the hierarchy
        List<TimelineView> widgets = new ArrayList<>();
        // If no TimelineView is found anywhere in the tree, the method returns null rather than an
        // empty array.
        collectWidgets(modelRoot, widgets);
        if (widgets.isEmpty()) {
            return null;
        }

        // Dump to string
        var builder = new StringBuilder(8192);
        builder.append('[');
        // Each record goes on its own indented line, with the comma placed before every record
        // except the first. Two widgets give "[", "\n  {…}", ",\n  {…}" and "\n]".
        for (int i = 0; i < widgets.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append("\n  ");
            appendWidget(builder, widgets.get(i), handleResolver);
        }
        builder.append("\n]");

        return builder.toString();
    }

    private static void collectWidgets(ChildWindow root, List<TimelineView> result) {
        // The node is checked before its children, which gives the pre-order: a TimelineView
        // nested inside another TimelineView appears right after it. Recursion depth equals the
        // depth of the tree.
        if (root instanceof TimelineView) {
            result.add((TimelineView) root);
        }
        for (ChildWindow child : root.getChildren()) {
            collectWidgets(child, result);
        }
    }

    private static void appendWidget(StringBuilder builder, TimelineView widget, ToIntFunction handleResolver) {

        builder.append("{ ");
        // Only the first field of each brace pair gets true, here and for the grid description.
        // The handle comes entirely from the caller's resolver.
        JsonFields.appendField(builder, true, "handle", handleResolver.applyAsInt(widget));
        JsonFields.appendStringField(builder, false, "class", widget.getClass().getSimpleName());
        JsonFields.appendField(builder, false, "visible", widget.isVisible());
        JsonFields.appendField(builder, false, "height", widget.getHeight());
        appendTimeRange(builder, widget);
        double timePerPixel = widget.getTimePerPixel();
        JsonFields.appendField(builder, false, "timePerPixel", timePerPixel);
        // Derived as the reciprocal of timePerPixel. For example, 0.25 gives 4.0, and a
        // timePerPixel of 0 gives Infinity, because this is double division.
        JsonFields.appendField(builder, false, "pixelsPerBeat", 1.0d / timePerPixel);
        JsonFields.appendField(builder, false, "minContentTime", widget.getMinContentTime());
        JsonFields.appendField(builder, false, "maxContentTime", widget.getMaxContentTime());
        JsonFields.appendField(builder, false, "isGridShown", widget.isGridShown());

        appendSnapping(builder, widget);

        appendTool(builder, widget);

        builder.append(" }");
    }

    private static void appendTimeRange( StringBuilder builder, TimelineView widget) {
        // Leads to one of three outcomes. A widget that is not shown writes only isShown false. A
        // shown widget whose visible bounds are empty adds isVisibleInWindow false. Otherwise the
        // times at the left and right visible edges are written, along with the edge position and
        // width.
        if (!widget.isShown()) {
            JsonFields.appendField(builder, false, "isShown", false);
            return;
        }
        IntRectangle absoluteVisibleBounds = widget.getAbsoluteVisibleBounds();
        if (absoluteVisibleBounds.isEmpty()) {
            JsonFields.appendField(builder, false, "isShown", true);
            JsonFields.appendField(builder, false, "isVisibleInWindow", false);
            return;
        }
        // Time range
        JsonFields.appendField(builder, false, "fromTime", widget.getTimeAtX(absoluteVisibleBounds.getX()));
        // Uses getMaxX, the right edge of the absolute visible bounds, so fromTime and toTime
        // cover exactly the visible strip.
        JsonFields.appendField(builder, false, "toTime", widget.getTimeAtX(absoluteVisibleBounds.getMaxX()));
        JsonFields.appendField(builder, false, "visibleX", absoluteVisibleBounds.getX());
        JsonFields.appendField(builder, false, "visibleWidth", absoluteVisibleBounds.getWidth());
    }

    private static void appendSnapping( StringBuilder builder, TimelineView widget) {
        TimeGrid grid = widget.getGrid();
        // With no grid, neither the snapping flag nor the grid or snap fields are written.
        if (grid == null) {
            return;
        }

        JsonFields.appendField(builder, false, "isTimeSnappingEnabled", widget.isTimeSnappingEnabled());
        // Opens a nested object by passing "{ " as the value, closes it with the explicit " }"
        // below, and fills it with the description, timePerDIP and adaptiveGridDistance.
        JsonFields.appendField(builder, false, "grid", "{ ");

        JsonFields.appendStringField(builder, true, "description", grid.getDescription());
        JsonFields.appendField(builder, false, "timePerDIP", grid.getTimePerDip());
        JsonFields.appendField(builder, false, "adaptiveGridDistance", grid.getAdaptiveGridDistance());

        builder.append(" }");

        SnapSettings snap = grid.getSnapSettings();
        // The snap object is written as a sibling field after the grid object, not inside it.
        if (snap != null) {
            appendObject(builder, "snap", snap.getModel());
        }
    }

    private static void appendTool(StringBuilder builder, TimelineView widget) {
        Tool tool = widget.getTool();
        if (tool != null) {
            JsonFields.appendStringField(builder, false, "tool", tool.getType().getName());
        }
    }

    private static void appendObject(StringBuilder builder, String key, MetadataHolder object) {
        JsonFields.appendField(builder, false, key, "{ ");
        boolean first = true;
        for (AttributeDescriptor property : object.getObjectClass().getAttributes()) {
            // Skipped by exact name match; every other attribute is written in the order the
            // object's class returns them.
            if (property.getName().equals("managed_object_ID")) {
                // Object ID is not relevant, skip it
                continue;
            }
            // The first flag adds separators only between written attributes, so a skipped ID
            // never leaves a stray comma. An object whose only attribute is the ID gives empty
            // braces.
            if (!first) {
                builder.append(", ");
            }
            builder.append(JsonFields.quote(property.getName())).append(": ");
            com.drarovan.ramona.core.ObjectDumper.appendValue(builder, property.getValue(object));
            first = false;
        }
        builder.append(" }");
    }

}
