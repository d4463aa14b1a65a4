package unnamed;

/** A clip whose events are painted: a {@link ClipContext} with its colour and mute state. */
public interface EventClip extends ClipContext
{
   /**
    * The mute state and colour that the clip's events are painted with.
    */
   boolean isMuted();

   PaintColor color();
}
