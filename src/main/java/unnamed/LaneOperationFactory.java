package unnamed;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;

/**
 * The {@link OperationFactory} of an editor that finds the points of a track's automation lane and of a clip's
 * automation through the functions it is given (the document knows them), and a clip's length to keep points in it.
 */
public class LaneOperationFactory implements OperationFactory
{
   private final Function<Object, Listable> eventsOf;
   private final ToDoubleFunction<Object> lengthOf;

   public LaneOperationFactory(final Function<Object, Listable> eventsOf, final ToDoubleFunction<Object> lengthOf)
   {
      assert Checks.check(eventsOf != null);
      assert Checks.check(lengthOf != null);
      this.eventsOf = eventsOf;
      this.lengthOf = lengthOf;
   }

   private Listable events(final Object owner)
   {
      final Listable events = eventsOf.apply(owner);
      assert Checks.check(events != null, "no value lane for " + owner);
      return events;
   }

   @Override
   public TrackAutomationOperation createTrackAutomation(final double time, final double value, final boolean hold,
      final AutomationLane lane)
   {
      return new TrackAutomationOperation(events(lane), time, value, hold, lane);
   }

   @Override
   public ClipAutomationOperation createClipAutomation(final double time, final double value, final boolean hold,
      final LabelledItem clip, final int loopIteration, final boolean keepInClip)
   {
      return new ClipAutomationOperation(events(clip), time, value, hold, clip, loopIteration,
         lengthOf.applyAsDouble(clip), keepInClip);
   }

   @Override
   public ExpressionOperation createExpression(final double time, final double value, final boolean hold,
      final Listable expression, final ValueCurve note, final ClipWithContent clip, final int loopIteration)
   {
      return new ExpressionOperation(expression, time, value, hold, note, clip, loopIteration);
   }
}
