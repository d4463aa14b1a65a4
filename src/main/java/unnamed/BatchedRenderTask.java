/*
 * Runs the owner's renderRange over a stored item list and number range inside a yielding task,
 * and hands each entry's cost to the task's yield.
 */
package unnamed;

import com.drarovan.ramona.core.TaskYield;
import com.drarovan.ramona.core.YieldingTask;

import java.util.List;
import java.util.Objects;

class BatchedRenderTask extends YieldingTask {
	final List items;
	final double rangeStart;
	final double rangeEnd;
	final Renderer owner;
	final EventSink settings;

	BatchedRenderTask(final Renderer owner, final List items, final double start, final double end,
			final EventSink settings) {
		// Only owner is null-checked; items and settings are stored as given and passed on to
		// renderRange.
		Objects.requireNonNull(owner);
		this.owner = owner;
		this.items = items;
		rangeStart = start;
		rangeEnd = end;
		this.settings = settings;
	}

	@Override
	protected void execute(final TaskYield yield) {
		// The callback reads only the entry and yields for its cost; the other callback arguments
		// are ignored.
		owner.renderRange((entry, start, end, step, node, flag) -> yield.yieldFor(entry.getCost()), items, rangeStart, rangeEnd,
				false, RenderOptions.defaults(), settings, true);
	}
}
