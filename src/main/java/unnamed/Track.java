package unnamed;

/** A track of the project ({@link com.drarovan.flt.document.core.master.Track}) under the name its views give it. */
public abstract class Track extends com.drarovan.flt.document.core.master.Track
{
   protected Track()
   {
   }
}
