/*
 * Turns a collection of curves into a collection of clips when the insertion point is a launcher
 * or arranger clip slot whose target is an automation lane. resolve inspects the insertion point
 * and returns a match that carries that lane. convertCurves casts its target to an automation lane
 * and builds the clips on that lane's timeline.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

class CurveToClipConverter extends ContentConverter {
   CurveToClipConverter() {
      super(CurveCollection.class, ClipCollection.class);
   }

   public ConversionMatch convert(CurveCollection curves, InsertionPoint context, ModifierSet modifiers) {
      AutomationLane lane = resolveClipTarget(context);
      // Any other kind of insertion point, or a target that is not an automation lane, yields null
      // rather than a match; a match never carries modifiers.
      return lane != null ? new ConversionMatch(ModifierSet.NONE, lane) : null;
   }

   protected ClipCollection buildClips(CurveCollection curves, AutomationLane lane) throws IOException {
      List clips = curves.getCurves()
         .stream()
         .map(curve -> CurveClips.toClip(curve, lane.getTimeline()))
         .filter(Objects::nonNull)
         .toList();
      // Curves that CurveClips cannot turn into a clip are dropped. The conversion fails only when
      // every curve is dropped, which includes an empty curve collection.
      if (clips.isEmpty()) {
         throw new IOException("Could not convert any curves to clips");
      } else {
         return new ClipCollection(clips);
      }
   }

   @Override
   protected ContentData convertCurves(ContentData content, Object target) throws IOException {
      return this.buildClips((CurveCollection)content, (AutomationLane)target);
   }

   @Override
   public ConversionMatch resolve(ContentData content, InsertionPoint context, ModifierSet modifiers) {
      return this.convert((CurveCollection)content, context, modifiers);
   }

   private static AutomationLane resolveClipTarget(InsertionPoint insertionPoint) {
      if (insertionPoint instanceof LauncherClipInsertionPoint lcp && lcp.getTarget() instanceof AutomationLane lane) {
         return lane;
      }
      if (insertionPoint instanceof ArrangerClipInsertionPoint acp && acp.getTarget() instanceof AutomationLane lane) {
         return lane;
      }
      return null;
   }
}
