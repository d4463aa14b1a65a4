package unnamed;

/** Makes new notes: their velocity, and their length from the document's length interpolator. */
public class NoteFactory
{
   public NoteFactory(final double velocity)
   {
      assert Checks.check(velocity >= 0.0 && velocity <= 1.0);
      this.velocity = velocity;
   }

   /** A note of the key and channel at time 0, as long as the document makes new notes (a beat without one). */
   public NoteData create(final int key, final int channel, final EventSink document)
   {
      final LengthInterpolator lengths = document != null ? document.getLengthInterpolator() : null;
      final double length = lengths != null ? lengths.lengthAt(0.0) : 1.0;
      return new NoteData(key, channel, 0.0, length, velocity);
   }

   private final double velocity;
}
