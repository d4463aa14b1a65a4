package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The model object that a group or master track carries as its track feature (what the track mapper maps such a
 * track to).
 */
public abstract class TrackMetadata extends MetadataHolder
{
   protected TrackMetadata()
   {
   }
}
