package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;

/**
 * A track of the document as a node of its track tree: its kind (audio, instrument, ...), the routes that feed it,
 * and the id of the context (the group or the document) that it was made in.
 */
public interface TrackNode extends DocumentTrack
{
   TrackKind getKind();

   /** Changes the kind of the track (an instrument track that only routes audio becomes an audio track). */
   void setKind(TrackKind kind);

   /** A route into a track: what it carries. */
   interface Route
   {
   }
}
