/*
 * Shifts the volume of envelope points by one offset stored under ModifierKeys.VOLUME. The result
 * is clamped to the range 0 to 1. VOLUME is the only key passed to the base ValueModifier.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ModifierContext;

import java.util.Collections;
import java.util.List;

public class VolumeOffsetModifier extends ValueModifier {

   public VolumeOffsetModifier(ModifierContext context, List points) {
      super(context, points, Collections.singletonList(ModifierKeys.VOLUME));
   }

   /**
    * Adds the stored offset to the point's volume and clamps the sum, for example 0.8 + 0.3 = 1.1,
    * which becomes 1.0. The sink is not used here.
    */
   protected void applyVolumeOffset(PointEditor envelope, EnvelopePoint point, EventSink sink) {
      Double volumeOffset = (Double)super.getParameter(ModifierKeys.VOLUME);
      double value = ((Double)super.getPointValue(point, ModifierKeys.VOLUME)).doubleValue();
      double newValue = value + volumeOffset;
      double clamped = ClampUtil.clamp(newValue, 0.0D, 1.0D);
      envelope.setValue(point, clamped);
   }

   public void setVolumeOffset(double v) {
      super.setParameter(ModifierKeys.VOLUME, Double.valueOf(v));
   }

   @Override
   protected void apply(PointEditor envelope, EditablePoint point, EventSink sink) {
      applyVolumeOffset(envelope, (EnvelopePoint)point, sink);
   }
}
