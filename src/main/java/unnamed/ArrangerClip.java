package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

/**
 * A clip of a track's arrangement: where it lies (start and length in beats), where in its content it starts
 * (offset, beats), its tempo, and its content: lanes of events (audio events, notes) in the content's beat time. An
 * alias of a clip shares its content ({@link ClipFactory#alias}). In a track's clips it is a model object of the
 * track: its name, start, length and the file of the sample it plays are its members.
 */
public class ArrangerClip extends ModelObject implements ClipHandle, ClipContent
{
   public static final ContextAccess TYPE = new ContextAccess("arranger_clip", -4976)
   {
      @Override
      public Class getObjectClass()
      {
         return ArrangerClip.class;
      }

      @Override
      public double getDouble(final MetadataTarget target, final int id)
      {
         final ArrangerClip clip = (ArrangerClip) target;
         return id == START.getId() ? clip.start : clip.length;
      }

      @Override
      public String getString(final MetadataTarget target, final int id)
      {
         final ArrangerClip clip = (ArrangerClip) target;
         return id == NAME.getId() ? clip.name : clip.getSamplePath();
      }
   };
   public static final StringDescriptor NAME = new StringDescriptor("name", -4977, TYPE, null, 0);
   public static final DoubleDescriptor START = new DoubleDescriptor("start", -4978, TYPE, null, 0, null, null);
   public static final DoubleDescriptor LENGTH = new DoubleDescriptor("length", -4979, TYPE, null, 0, null, null);
   /** The path of the sample that the clip's first audio event plays; null when it plays none. */
   public static final StringDescriptor SAMPLE = new StringDescriptor("sample", -4980, TYPE, null, 0);

   /** An empty clip, for the copier. */
   protected ArrangerClip()
   {
      this(0.0, 0.0);
   }

   public ArrangerClip(final double start, final double length)
   {
      this(start, length, new Content());
   }

   ArrangerClip(final double start, final double length, final Content content)
   {
      assert Checks.check(length >= 0.0 && content != null);
      this.start = start;
      this.length = length;
      this.content = content;
      content.users++;
   }

   public double getStart()
   {
      return start;
   }

   public void setStart(final double start)
   {
      this.start = start;
   }

   public double getLength()
   {
      return length;
   }

   public void setLength(final double length)
   {
      assert Checks.check(length >= 0.0);
      this.length = length;
   }

   public double getEnd()
   {
      return start + length;
   }

   /** Where in its content the clip starts playing (beats). */
   public double getOffset()
   {
      return offset;
   }

   public void setOffset(final double offset)
   {
      this.offset = offset;
   }

   /** The tempo the clip's audio was made at (beats per minute). */
   public double getTempo()
   {
      return tempo;
   }

   public void setTempo(final double tempo)
   {
      assert Checks.check(tempo > 0);
      this.tempo = tempo;
   }

   @Override
   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      this.name = name;
   }

   public Content getContent()
   {
      return content;
   }

   /** The path of the sample that the first event of the first lane plays, when it is audio; else null. */
   public String getSamplePath()
   {
      final Lane lane = content.lane(false);
      return lane != null && lane.first() instanceof final AudioClip audio && audio.getSample() != null
         ? audio.getSample().getPath() : null;
   }

   /** Whether another clip (an alias) shares the content. */
   public boolean isContentShared()
   {
      return content.users > 1;
   }

   public int getLaneCount()
   {
      return content.lanes.size();
   }

   /** The events of the lane, in the order they were added (read only). */
   public List<Object> getLane(final int index)
   {
      return content.lanes.get(index).getEvents();
   }

   /** Adds the event to the lane; lanes up to it are made when missing. */
   public void addEvent(final int lane, final Object event)
   {
      assert Checks.check(lane >= 0 && event != null);
      while(content.lanes.size() <= lane)
         content.createLane();
      content.lanes.get(lane).add(event);
   }

   /** The track's clips that hold the clip, or null. */
   @Override
   public ClipContainer getContainer()
   {
      return container;
   }

   void setContainer(final ClipContainer container)
   {
      this.container = container;
   }

   @Override
   public String getSubtitle()
   {
      return "";
   }

   @Override
   public PaintColor getColor()
   {
      return null;
   }

   /** Whether its content holds notes. */
   @Override
   public boolean isNoteClip()
   {
      for(final Lane lane : content.lanes)
         for(final Object event : lane.events)
            if(event instanceof Note)
               return true;
      return false;
   }

   @Override
   public boolean isRecording()
   {
      return false;
   }

   @Override
   public boolean isHighlighted()
   {
      return false;
   }

   /** An arranger clip lies on a track. */
   @Override
   public boolean isTrack()
   {
      return true;
   }

   @Override
   public double getTime()
   {
      return start;
   }

   @Override
   public Object getClip()
   {
      return this;
   }

   @Override
   public Object as(final Class type)
   {
      return type.isInstance(this) ? this : null;
   }

   @Override
   public String toString()
   {
      return "ArrangerClip[" + (name != null ? name + " " : "") + start + ".." + getEnd() + "]";
   }

   /** The content of a clip (shared by its aliases): its event lanes. */
   public static final class Content
   {
      /** The first lane; made when there is none and create is set, else null then. */
      public Lane lane(final boolean create)
      {
         if(lanes.isEmpty() && create)
            createLane();
         return lanes.isEmpty() ? null : lanes.get(0);
      }

      public List<Lane> getLanes()
      {
         return Collections.unmodifiableList(lanes);
      }

      public Lane createLane()
      {
         final Lane lane = new Lane();
         lanes.add(lane);
         return lane;
      }

      private final List<Lane> lanes = new ArrayList<>();
      private int users;
   }

   /** A lane of events of a clip's content. */
   public static final class Lane
   {
      public void add(final Object event)
      {
         assert Checks.check(event != null);
         events.add(event);
      }

      public boolean remove(final Object event)
      {
         return events.remove(event);
      }

      /** The first event, or null. */
      public Object first()
      {
         return events.isEmpty() ? null : events.get(0);
      }

      public List<Object> getEvents()
      {
         return Collections.unmodifiableList(events);
      }

      private final List<Object> events = new ArrayList<>();
   }

   private double start;
   private double length;
   private double offset;
   private double tempo = 120.0;
   private String name;
   private ClipContainer container;
   private final Content content;
}
