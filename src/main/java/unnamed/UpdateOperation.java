package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.EventSink;

import java.util.List;

/**
 * An update of target objects from a source over a time range of a document (e.g. writing a source's values into
 * automation targets, sampled every step and simplified within a tolerance). {@link #apply} may record the change
 * as an undoable step of the event sink; {@link #applyNow} does it at once (within a running task).
 */
public interface UpdateOperation
{
   void apply(Document document, double startTime, double endTime, List targets, Object source, double stepSize,
      double tolerance, boolean replace, EventSink options, Object sourceLink);

   void applyNow(Document document, double startTime, double endTime, List targets, Object source,
      double stepSize, double tolerance, boolean replace, EventSink options, Object sourceLink);
}
