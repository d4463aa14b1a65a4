/*
 * Shifts the start of selected events by an offset relative to the starts captured when editing
 * began. onPrepare records each node's event start in valueMap, adjustEvents applies the recorded
 * start plus the offset through the Adjuster helper, and onReset drops the map. adjustEvents
 * therefore only works between a prepare and a reset. Subclasses supply the sink, node list,
 * context, helper and limited flag through initWith.
 */
package unnamed;

import com.drarovan.flt.document.core.master.UpdateMode;
import com.drarovan.ramona.core.BaseEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdjustableEventEditor extends EventEditorBase
    implements Adjustable
{
    /**
     * Maps each prepared node to the event start recorded in onPrepare; null outside a prepare and
     * reset cycle.
     */
    private Map valueMap;

    protected AdjustableEventEditor()
    {
    }

    protected final void initWith(final EventSink eventSink,
                                  final List list,
                                  final BaseEvent node,
                                  final boolean limited,
                                  final Adjuster adjusterHelper)
    {
        super.initEditor(eventSink, list, node, adjusterHelper);
        this.setLimited(limited);
    }

    @Override
    protected String getDisplayName()
    {
        return Localizer.get("action.adjust_event_start.name") + " " + this.getHelper().describe(this.getSelectedEvents());
    }

    @Override
    public final void adjustEvents(final List list,
                                   final BaseEvent node,
                                   final UpdateMode updateMode)
    {
        this.adjustEvents(list, node, this.getAmount(), updateMode);
    }

    protected void adjustEvents(final List list,
                                final BaseEvent node,
                                final double n,
                                final UpdateMode updateMode)
    {
        final boolean limited = this.isLimited();
        final EventSink eventSink = this.getSink();
        final Adjuster helper = this.getHelper();
        // Tracks events already shifted, so several items that resolve to the same event move it
        // only once.
        final EventSet eventSet = new EventSetImpl(list.size());
        for (final BaseEvent current : (List<BaseEvent>) list) {
            final InsertEvent event = helper.getEvent(current);
            if (!eventSet.contains(event)) {
                final EventMutator mutator = event.getMutator();
                // The new start is built from the recorded start, not the current one, so repeated
                // calls do not accumulate: recorded 2.0 and n 0.5 give helper.shift(current, 2.5)
                // every time. Each item needs a recorded entry, or unboxing the missing value
                // throws NullPointerException.
                double shift = helper.shift(current, ((Double) this.valueMap.get(current)).doubleValue() + n);
                if (limited) {
                    // Caps the shift at maxEnd minus the helper's start: maxEnd 10 and start 3 cap
                    // the shift at 7.
                    shift = Math.min(shift, event.getMaxEnd() - helper.startOf(event));
                }
                // The snapshot is taken before the start changes and handed back afterwards; both
                // hooks do nothing by default.
                final List snapshot = this.snapshot(event);
                final boolean locked = helper.isLocked(event);
                if (locked) {
                    mutator.lock(event, false);
                }
                if (limited) {
                    ((LimitedEvent) event).setStartLimited(shift, true, eventSink);
                } else {
                    event.setStart(shift);
                }
                if (locked) {
                    mutator.unlock(event);
                }
                this.restore(event, snapshot);
                eventSet.add(event);
            }
        }
    }

    protected List snapshot(final InsertEvent event)
    {
        return null;
    }

    protected void restore(final InsertEvent event,
                           final List list)
    {
    }

    @Override
    protected void onEdit()
    {
        // Re-applies the recorded starts with a zero offset and no update mode.
        this.adjustEvents(this.getSelectedEvents(), this.getContext(), 0.0, null);
    }

    @Override
    protected void onPrepare()
    {
        final List nodes = this.getNodes();
        this.valueMap = new HashMap(nodes.size());
        for (final BaseEvent node : (List<BaseEvent>) nodes) {
            final InsertEvent event = this.getEvent(node);
            this.valueMap.put(node, event.getStart());
        }
    }

    @Override
    protected void onReset()
    {
        this.valueMap = null;
    }
}
