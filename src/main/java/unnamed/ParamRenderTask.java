/*
 * Process task that captures a clip, an item list, a time range and an event sink at construction.
 * When processed, it passes them with the process context to the renderer's render method.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

class ParamRenderTask extends com.drarovan.ramona.core.ProcessTask {
    final com.drarovan.flt.document.core.master.ClipData clip;
    final List items;
    final double startTime;
    final double endTime;
    final EventSink warp;
    final ParamRenderer renderer;

    ParamRenderTask(final ParamRenderer renderer, final com.drarovan.flt.document.core.master.ClipData clip, final List items, final double startTime, final double endTime, final EventSink warp) {
        super();
        this.clip = clip;
        this.items = items;
        this.startTime = startTime;
        this.endTime = endTime;
        this.warp = warp;
        // Only the renderer is null-checked, and the other captured values go to render unchanged.
        Objects.requireNonNull(renderer);
        this.renderer = renderer;
    }

    @Override
    protected void onProcess(final com.drarovan.ramona.core.ProcessContext context) {
        this.renderer.render(context, this.clip, this.items, this.startTime, this.endTime, this.warp);
    }
}
