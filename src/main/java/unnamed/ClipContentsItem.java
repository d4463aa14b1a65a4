package unnamed;

import java.util.List;

/**
 * A clip as a clip editor holds it: its note contents and the lanes they lie on. Its position is the clip's start.
 */
public class ClipContentsItem implements PositionedItem, ContentItem, LaneContentItem
{
   public ClipContentsItem(final MutableClip clip, final List<ContentLane> lanes)
   {
      assert Checks.check(clip != null);
      this.clip = clip;
      this.lanes = List.copyOf(lanes);
   }

   public boolean isValid()
   {
      return clip.getEnd() >= clip.getStart();
   }

   public ClipContent getClipContent()
   {
      return clip;
   }

   @Override
   public Object getContent()
   {
      return clip;
   }

   @Override
   public double getPosition()
   {
      return clip.getStart();
   }

   public List<ContentLane> getLanes()
   {
      return lanes;
   }

   public boolean hasLanes()
   {
      return !lanes.isEmpty();
   }

   public boolean hasPrimaryLanes()
   {
      return lanes.stream().anyMatch(ContentLane::isPrimary);
   }

   public boolean hasSecondaryLanes()
   {
      return lanes.stream().anyMatch(lane -> !lane.isPrimary());
   }

   /** The key of the first primary lane (60 when the item has none). */
   @Override
   public int getContentKey()
   {
      return lanes.stream().filter(ContentLane::isPrimary).mapToInt(ContentLane::getKey).min().orElse(60);
   }

   private final MutableClip clip;
   private final List<ContentLane> lanes;
}
