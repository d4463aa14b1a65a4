package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Drags what a time selection holds: the selections, the range of time (beats) and of values they span, how the drag
 * snaps, and the document.
 */
public abstract class DragHandler
{
   protected DragHandler(final Collection selections, final double minBeats, final double maxBeats,
                         final double minValue, final double maxValue, final DragModel model, final EventSink document)
   {
      assert Checks.check(minBeats <= maxBeats && minValue <= maxValue);
      this.selections = List.copyOf(selections);
      this.minBeats = minBeats;
      this.maxBeats = maxBeats;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.model = model;
      this.document = document;
   }

   /** Moves the content by the distance since the last move. */
   protected abstract void moveBy(double beats, double value);

   public List getSelections()
   {
      return selections;
   }

   public double getMinBeats()
   {
      return minBeats;
   }

   public double getMaxBeats()
   {
      return maxBeats;
   }

   public EventSink getDocument()
   {
      return document;
   }

   private final List selections;
   private final double minBeats;
   private final double maxBeats;
   private final double minValue;
   private final double maxValue;
   private final DragModel model;
   private final EventSink document;
}
