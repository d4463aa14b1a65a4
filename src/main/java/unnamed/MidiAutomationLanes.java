package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The MIDI automation lanes of a track: each sends one kind of MIDI message on one channel (a controller change,
 * an NRPN, pitch bend or channel pressure). A lane is added once; adding it again gives the lane that is there. Each
 * lane's value (0..1) is a parameter of the track, automated by a lane entry of the track's lane list.
 */
public final class MidiAutomationLanes
{
   public MidiAutomationLanes(final ChangeEvent track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   /** One MIDI automation lane: the channel (0-15), the kind of message and, for controllers and NRPNs, its number. */
   public record Lane(int channel, MidiAutomationType type, int controller)
   {
      public Lane
      {
         assert Checks.check(channel >= 0 && channel < 16);
         assert Checks.check(type != null);
         assert Checks.check(controller >= 0 && controller <= maxController(type));
      }
   }

   private final ChangeEvent track;
   private final List<Lane> lanes = new ArrayList<>();
   /** The lane entry of the track that automates each lane's value. */
   private final java.util.Map<Lane, LaneEntry> entries = new java.util.HashMap<>();

   /** The highest controller number that the kind of message takes (0 where it takes none). */
   public static int maxController(final MidiAutomationType type)
   {
      return switch (type)
      {
         case CHANNEL_CONTROLLER -> 119;
         case NRPN -> 16383;
         case PITCH_BEND, CHANNEL_PRESSURE -> 0;
      };
   }

   /**
    * Adds the lane sending the kind of message on the channel (the controller number is ignored for pitch bend and
    * channel pressure), as an undoable step of the track's document, and hands it to the callback (when given).
    */
   public Lane addMidiLane(final int channel, final MidiAutomationType type, final int controller,
      final Consumer callback)
   {
      final int number = maxController(type) == 0 ? 0 : controller;
      final Lane lane = new Lane(channel, type, number);
      final Lane added;
      synchronized (lanes)
      {
         final int index = lanes.indexOf(lane);
         if (index < 0)
         {
            added = lane;
            final NormalizedValue value = NormalizedValue.create(0.0, 1.0,
               type == MidiAutomationType.PITCH_BEND ? 0.5 : 0.0);
            value.setParent(track, null);
            final LaneEntry entry = LaneEntry.create(
               new com.drarovan.flt.document.core.master.TrackParameterTarget(track, value), true);
            EventSink.performUndoable(track.getDocument(), "Add MIDI Automation Lane", () -> {
               lanes.add(lane);
               entries.put(lane, entry);
               track.getEntries().addItem(entry);
            }, () -> remove(lane));
         }
         else
         {
            added = lanes.get(index);
         }
      }
      if (callback != null)
      {
         callback.accept(added);
      }
      return added;
   }

   public boolean remove(final Lane lane)
   {
      synchronized (lanes)
      {
         final LaneEntry entry = entries.remove(lane);
         if (entry != null)
            track.getEntries().removeItem(entry);
         return lanes.remove(lane);
      }
   }

   /** The MIDI lane whose value the lane entry automates, or null when it automates none of them. */
   public Lane laneOf(final AutomationLane entry)
   {
      synchronized (lanes)
      {
         for (final java.util.Map.Entry<Lane, LaneEntry> each : entries.entrySet())
            if (each.getValue() == entry)
               return each.getKey();
         return null;
      }
   }

   public List<Lane> getLanes()
   {
      synchronized (lanes)
      {
         return Collections.unmodifiableList(new ArrayList<>(lanes));
      }
   }

   public int size()
   {
      synchronized (lanes)
      {
         return lanes.size();
      }
   }
}
