package unnamed;

/** What gives a lane's content to painters: the context it is painted with. */
public interface DrawProvider
{
   Context getPaintContext();

   /** The context of a painted lane: the timeline of the values it shows. */
   interface Context
   {
      PaintTimeline getTimeline();
   }
}
