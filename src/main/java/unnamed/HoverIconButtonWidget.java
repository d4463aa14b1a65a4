package unnamed;

/** The I/O section of a mixer track, as its class descriptor ({@link TrackIoSectionType}) makes it. */
public class HoverIconButtonWidget extends TrackIoSectionBase
{
   public HoverIconButtonWidget()
   {
      initSection();
   }
}
