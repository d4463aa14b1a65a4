package com.drarovan.flt.app.testing;

import unnamed.MidiAutomationLanes;
import unnamed.MidiAutomationType;

/** The MIDI value that a MIDI automation lane of a track sends, as an in-app test reads it. */
public class TestMidiParameterAtom
{
   public TestMidiParameterAtom(final DrarovanStudioTest test, final MidiAutomationLanes.Lane lane)
   {
      assert test != null && lane != null;
      this.test = test;
      this.lane = lane;
   }

   /** The MIDI channel (0-15). */
   public int getChannel()
   {
      return lane.channel();
   }

   public MidiAutomationType getType()
   {
      return lane.type();
   }

   /** The controller (or NRPN) number; 0 for messages that have none. */
   public int getSubtype()
   {
      return lane.controller();
   }

   @Override
   public String toString()
   {
      return "TestMidiParameterAtom[" + lane + "]";
   }

   private final DrarovanStudioTest test;
   private final MidiAutomationLanes.Lane lane;
}
