/*
 * A resource binding that, when acquired, adds an instrument track to a DropRegion, gives it the
 * region context's id and places it, then returns a handle over its routes. release either removes
 * the track from its context, or, when reuse is allowed and the track has exactly one
 * audio-to-audio route, turns it into an audio track. Both paths drop the reference. Two bindings
 * match when they share the same region, and the phase stays PENDING.
 */
package unnamed;

import java.util.Collections;

import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

public class TrackBinding
extends ResourceBinding
{
   public TrackBinding(final DropRegion in, final boolean autoInstrument)
   {
      assert AssertUtil.check(in != null);

      this.owner = in;
      this.autoInstrument = autoInstrument;
   }

   public TrackBinding(final DropRegion in)
   {
      this(in, true);
   }

   @Override
   public boolean isReady()
   {
      return false;
   }

   protected TrackHandle createTrack()
   {
      // Only one track is held at a time, so release or releaseResource must clear the field
      // before the next acquisition.
      assert AssertUtil.check(this.track == null);
      this.track = this.owner.addTrack(TrackKind.INSTRUMENT);

      final TrackContext context = this.owner.getContext();
      this.track.setContextId(context.getContextId());

      final Cursor cursor = context.getDocument().getCursor();
      // With autoInstrument set, the track goes at the region's index, otherwise at index 0.
      this.owner.placeTrack(this.track, this.autoInstrument ? this.owner.getIndex() : 0, false, cursor);

      return new TrackHandle(this.track.getRoutes());
   }

   @Override
   protected void releaseResource()
   {
      assert AssertUtil.check(this.track != null);
      this.track = null;
   }

   @Override
   public String getKind()
   {
      return "track";
   }

   @Override
   protected boolean isSameAs(final Binding other)
   {
      // Callers must compare only TrackBindings, since the cast throws for any other type.
      final TrackBinding that = (TrackBinding) other;
      return this.owner == that.owner;
   }

   @Override
   public MetadataTarget getTarget()
   {
      return this.owner;
   }

   @Override
   public TrackContext getDocumentContext()
   {
      return this.owner.getContext();
   }

   @Override
   protected void release(final StopReason why, final boolean mayReuse)
   {
      assert AssertUtil.check(this.track != null);

      if (this.track != null)
      {
         if (!mayReuse)
         {
            final TrackContext context = this.track.getContext();

            // A track without a context is not removed, only forgotten.
            if (context != null)
               context.removeTracks(Collections.singletonList(this.track));
         }
         else if (this.track.getRoutes().size() == 1 && this.track.getRoutes().get(0).getRouteType() == RouteType.AUDIO_TO_AUDIO)
            this.track.setKind(TrackKind.AUDIO);

         // Clearing the field here lets a later createTrack pass its precondition.
         this.track = null;
      }
   }

   @Override
   public Phase getPhase()
   {
      return Phase.PENDING;
   }

   @Override
   protected Acquisition acquireResource()
   {
      return this.createTrack();
   }

   private final DropRegion owner;
   private TrackNode track;
   private final boolean autoInstrument;
}
