package unnamed;

import com.drarovan.flt.document.core.iface.EditSession;

/**
 * Writes points of a curve into what a clip plays, within an edit session: times, values, the curve type and the
 * curve parameter of each point; inverse writing takes values from the top down.
 */
public interface CurveWriter
{
   void writeEvents(Object target, EditSession session, double[] times, double[] values, CurveType type,
      double[] curveParams, boolean replace, Object range, int loopIteration, Track track);

   void writeEventsInverse(Object target, EditSession session, double[] times, double[] values, CurveType type,
      double[] curveParams, boolean replace, Object range, int loopIteration, Track track);
}
