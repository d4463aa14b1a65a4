package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.DeviceChain;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutomationLane;
import unnamed.ChangeEvent;
import unnamed.LaneItem;
import unnamed.MidiAutomationLanes;
import unnamed.MidiAutomationType;
import unnamed.TrackKind;

/**
 * A track of a project as an in-app test drives it: its automation lanes (the lanes of its list of lane entries, its
 * MIDI automation lanes among them) and the parameters they automate. Edits run on the event thread.
 */
public class TestTrack
{
   public TestTrack(final DrarovanStudioTest test, final ChangeEvent track)
   {
      assert test != null && track != null;
      this.test = test;
      this.track = track;
   }

   public TrackKind getKind()
   {
      return test.get(track::getTrackKind);
   }

   public int getAutomationLaneCount()
   {
      return test.get(() -> track.getLanes().size());
   }

   /** Adds a lane sending the kind of MIDI message on the channel (0-15); the subtype is the controller number. */
   public void addAutomationLane(final int channel, final MidiAutomationType type, final int subtype)
   {
      test.exec(() -> {
         if(track.isReadOnly())
            test.fail("Track " + track + " is read-only: no automation lane can be added");
         else
            track.getAutomationLanes().addMidiLane(channel, type, subtype, null);
      });
   }

   /** The parameters that the track's automation lanes automate, in the order of the lanes. */
   public List<Object> getParameters()
   {
      return test.get(() -> {
         final List<Object> parameters = new ArrayList<>();
         for(final AutomationLane lane : track.getLanes())
         {
            final MidiAutomationLanes.Lane midi = track.getAutomationLanes().laneOf(lane);
            parameters.add(midi != null ? new TestMidiParameterAtom(test, midi) : lane.parameter());
         }
         return parameters;
      });
   }

   /** Deletes the automation lane at the index (in the order of {@link #getParameters}). */
   public void deleteLane(final int index)
   {
      test.exec(() -> {
         final AutomationLane lane = track.getLanes().get(index);
         final MidiAutomationLanes.Lane midi = track.getAutomationLanes().laneOf(lane);
         if(midi != null)
            track.getAutomationLanes().remove(midi);
         else
            track.getEntries().removeItem((LaneItem)lane);
      });
   }

   public TestDeviceChain getDeviceChain()
   {
      final DeviceChain chain = test.get(track::getDeviceChain);
      if(chain == null)
      {
         test.fail("Track " + track + " has no device chain");
         return null;
      }
      return new TestDeviceChain(test, chain);
   }

   /** Duplicates the track: the copy comes after it. */
   public TestTrack duplicate()
   {
      return new TestTrack(test, test.get(track::duplicate));
   }

   /** The lasting identity of the track. */
   public java.util.UUID getId()
   {
      return test.get(track::uuid);
   }

   /** Arms the track to record (or disarms it). */
   public void setArmed(final boolean armed)
   {
      test.exec(() -> track.setArmed(armed));
   }

   public TestAudioInput getAudioInput()
   {
      return new TestAudioInput(test, track);
   }

   /** The track's clips in the arrangement. */
   public TestClipList getClips()
   {
      return new TestClipList(test, test.get(track::getClipTimeline));
   }

   /** Another name of {@link #getClips}. */
   public TestClipList getClipList()
   {
      return getClips();
   }

   @Override
   public String toString()
   {
      return "TestTrack[" + track + "]";
   }

   private final DrarovanStudioTest test;
   private final ChangeEvent track;
}
