/*
 * An acquisition bound to one ClipSlot. It is available only while the slot's track exists and is
 * unlocked, and it picks its acquire policy from the slot or track kind. On stop it inserts the
 * clip name, if any, into the slot through a launcher insertion point, then marks itself done. Two
 * instances match when they wrap the same slot object.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;
import com.drarovan.ramona.core.MetadataTarget;

public class SlotBinding
extends Acquisition
{
   public SlotBinding(ClipSlot slot)
   {
      this.slot = slot;
   }

   @Override
   public boolean isAvailable()
   {
      DocumentTrack track = this.slot.getTrack();
      assert AssertUtil.check(track != null);

      // With assertions off, a null track still yields false instead of reaching the superclass
      // check.
      if (track == null || track.isLocked())
         return false;

      return super.isAvailable();
   }

   @Override
   public String getKind()
   {
      return "slot";
   }

   public ClipSlot getSlot()
   {
      return this.slot;
   }

   @Override
   protected boolean isSameAs(final Binding that)
   {
      // Callers must compare only SlotBindings; any other Binding throws ClassCastException on
      // this cast.
      final SlotBinding other = (SlotBinding) that;
      return this.getSlot() == other.getSlot();
   }

   @Override
   public AcquirePolicy getPolicy()
   {
      // This check comes first, so a placeholder slot gets PLACEHOLDER_POLICY whatever its track
      // kind.
      if (this.slot instanceof PlaceholderSlot)
         return AppConfig.PLACEHOLDER_POLICY;

      if (this.slot.getTrack() instanceof TrackNode track)
      {
         if (track.getKind() == TrackKind.AUDIO)
            return AppConfig.AUDIO_POLICY;

         if (track.getKind() == TrackKind.INSTRUMENT)
            return AppConfig.INSTRUMENT_POLICY;
      }

      return AppConfig.DEFAULT_POLICY;
   }

   @Override
   public MetadataTarget getTarget()
   {
      return this.slot;
   }

   @Override
   public void onStop(final StopReason reason)
   {
      final String content = this.getClipName();

      // A null or empty name inserts nothing, but markDone runs either way.
      if (content != null && !content.isEmpty())
      {
         final LauncherClipInsertionPoint insertion = new LauncherClipInsertionPoint(this.slot, null);

         final boolean inserted = insertion.insert(new DataStream(content), ModifierSet.NONE, null);
         assert AssertUtil.check(inserted);
      }

      this.markDone();
   }

   @Override
   public Attachment getAttachment()
   {
      return null;
   }

   @Override
   public Phase getPhase()
   {
      return Phase.DONE;
   }

   private final ClipSlot slot;
}
