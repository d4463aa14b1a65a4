package unnamed;

import java.util.List;

/**
 * A clip as a timeline shows it: its name, where it starts in the timeline (its offset, in beats) and where it ends,
 * the items it holds, and the bounce request that renders it to audio ({@link #createClip()}).
 */
public abstract class ClipModel
{
   protected ClipModel( final String identifier, final double offset, final Timeline owner )
   {
      this.identifier = identifier;
      this.offset = offset;
      this.owner = owner;
   }

   public String getIdentifier()
   {
      return identifier;
   }

   /** Where the clip starts in its timeline (beats). */
   public double getOffset()
   {
      return offset;
   }

   public Timeline getOwner()
   {
      return owner;
   }

   /** The timeline that the clip lies in. */
   public Timeline getTimeline()
   {
      return owner;
   }

   /** The items of the clip, in time order. */
   public abstract List getItems();

   /** A request that renders the clip's range of its timeline to an audio file. */
   public abstract SampleClip createClip();

   /** Where the clip ends in its timeline (beats). */
   public abstract double getEnd();

   public double getLength()
   {
      return getEnd() - getOffset();
   }

   private final String identifier;
   private final double offset;
   private final Timeline owner;
}
