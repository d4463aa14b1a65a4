package unnamed;

import java.util.List;

/** Renders parameter automation items of a clip between two times, as a process task. */
public interface ParamRenderer {
   void render(com.drarovan.ramona.core.ProcessContext context,
      com.drarovan.flt.document.core.master.ClipData clip,
      List items,
      double startTime,
      double endTime,
      EventSink warp);
}
