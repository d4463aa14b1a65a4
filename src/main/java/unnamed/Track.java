package unnamed;

/** A track of the project ({@link com.drarovan.flt.document.core.master.Track}) under the name its views give it. */
public abstract class Track extends com.drarovan.flt.document.core.master.Track
{
   protected Track()
   {
   }

   /** The track's header (its name, colour and controls as the track list shows them). */
   public TrackHeader getHeader()
   {
      if (header == null)
         header = new TrackHeader(this);
      return header;
   }

   private TrackHeader header;
}
