package unnamed;

import java.util.List;

/**
 * What lays out and paints the labels of a timeline (markers, clip names): it is given the items shown between two
 * times, and lays them out again when the range changes.
 */
public interface LabelSource
{
   /** The items whose labels are shown between the times (seconds or beats, as the timeline counts). */
   void setItems(double start, double end, List items);

   /** Forgets the layout of the labels, for the range shown now. */
   void resetLayout(double start, double end);
}
