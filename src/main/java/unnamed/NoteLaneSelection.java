package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * A selection of note lanes (keys, from the first to the last) in the clips that a clip editor holds: the items are
 * the clips, the focused item the one the user works in.
 */
public class NoteLaneSelection extends MetadataHolder
{
   public static NoteLaneSelection of(final int firstLane, final int lastLane)
   {
      return new NoteLaneSelection(Math.min(firstLane, lastLane), Math.max(firstLane, lastLane));
   }

   protected NoteLaneSelection(final int firstLane, final int lastLane)
   {
      this.firstLane = firstLane;
      this.lastLane = lastLane;
   }

   public boolean containsLane(final int key)
   {
      return key >= firstLane && key <= lastLane;
   }

   public void addItem(final ClipContentsItem item)
   {
      if (!items.contains(item))
         items.add(item);
   }

   public Stream<ClipContentsItem> items()
   {
      return items.stream();
   }

   /** The item the user works in, or null. */
   public ClipContentsItem getFocusedItem()
   {
      return null;
   }

   /** The lanes of the item within the selection. */
   public Stream<ContentLane> lanesOf(final ClipContentsItem item)
   {
      return item.getLanes().stream().filter(lane -> containsLane(lane.getKey()));
   }

   public Stream<ContentLane> primaryLanesOf(final ClipContentsItem item)
   {
      return lanesOf(item).filter(ContentLane::isPrimary);
   }

   public Stream<ContentLane> secondaryLanesOf(final PositionedItem item)
   {
      return item instanceof ClipContentsItem contents ? lanesOf(contents).filter(lane -> !lane.isPrimary())
         : Stream.empty();
   }

   private final int firstLane;
   private final int lastLane;
   private final List<ClipContentsItem> items = new ArrayList<>();
}
