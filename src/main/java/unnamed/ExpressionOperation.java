package unnamed;

/** Inserts and moves a point of a note expression (timbre, pressure, ...); times are note-local, not before 0. */
public class ExpressionOperation extends ValueEventInsertion
{
   private final ValueCurve note;
   private final ClipWithContent clip;
   private final int loopIteration;

   public ExpressionOperation(final Listable expression, final double time, final double value, final boolean hold,
      final ValueCurve note, final ClipWithContent clip, final int loopIteration)
   {
      super(expression, time, value, hold, 0.0);
      this.note = note;
      this.clip = clip;
      this.loopIteration = loopIteration;
   }
}
