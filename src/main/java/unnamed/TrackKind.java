package unnamed;

import com.drarovan.flt.document.core.master.TrackType;

/**
 * The kind of a track as the editing code and tests name it; each is one of the document's
 * {@link TrackType}s ({@link #getTrackType}).
 */
public enum TrackKind
{
   AUDIO(TrackType.AUDIO_TRACK),
   INSTRUMENT(TrackType.INSTRUMENT_TRACK),
   HYBRID(TrackType.HYBRID_TRACK),
   GROUP(TrackType.GROUP_TRACK),
   EFFECT_TRACK(TrackType.EFFECT_TRACK),
   MAIN_TRACK(TrackType.MAIN_TRACK);

   TrackKind(final TrackType type)
   {
      this.type = type;
   }

   public TrackType getTrackType()
   {
      return type;
   }

   public static TrackKind of(final TrackType type)
   {
      for(final TrackKind kind : values())
         if(kind.type == type)
            return kind;
      throw new IllegalArgumentException("No track kind for " + type);
   }

   private final TrackType type;
}
