package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drarovan.flt.document.core.master.TrackType;

/**
 * A group track: a track that holds other tracks and mixes them. Other parts of the program attach their own
 * objects to it by type ({@link #getFeature}), e.g. what a view keeps of the group.
 */
public abstract class GroupTrack extends Track
{
   protected GroupTrack()
   {
   }

   @Override
   public TrackType getTrackType()
   {
      return TrackType.GROUP_TRACK;
   }

   /** The object of the type attached to the group, or null when none is. */
   public Object getFeature(final Class<?> type)
   {
      final Object feature = features.get(type);
      if (feature != null)
         return feature;
      for (final Map.Entry<Class<?>, Object> entry : features.entrySet())
         if (type.isAssignableFrom(entry.getKey()))
            return entry.getValue();
      return null;
   }

   private final Map<Class<?>, Object> features = new LinkedHashMap<>();
}
