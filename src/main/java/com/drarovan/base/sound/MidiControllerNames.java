/*
 * Maps MIDI control change numbers 0 to 127 to display names. A static initializer fills a
 * 128-slot array once, when the class loads, and leaves the numbers it skips null. nameOf turns
 * those null slots, negative numbers and numbers past the end into an empty string.
 */
package com.drarovan.base.sound;

/**
 * The names that the MIDI specification gives to control change numbers (the ones it leaves undefined have none).
 */
public final class MidiControllerNames
{
   /**
    * Indexed by controller number. Slots not set below stay null, among them 3, 9, 14, 15, 20 to
    * 31, 85 to 87 and 102 to 119.
    */
   private static final String[] NAMES = new String[128];

   static
   {
      NAMES[0] = "Bank Select";
      NAMES[1] = "Modulation";
      NAMES[2] = "Breath Controller";
      NAMES[4] = "Foot Controller";
      NAMES[5] = "Portamento Time";
      NAMES[6] = "Data Entry";
      NAMES[7] = "Volume";
      NAMES[8] = "Balance";
      NAMES[10] = "Pan";
      NAMES[11] = "Expression";
      NAMES[12] = "Effect Control 1";
      NAMES[13] = "Effect Control 2";
      // Controllers 16 to 19 count from 1, so 17 becomes "General Purpose 2".
      for (int i = 16; i <= 19; i++)
         NAMES[i] = "General Purpose " + (i - 15);
      // Each number from 32 to 63 names the controller 32 below it, so 40 becomes "LSB for
      // Controller 8".
      for (int i = 32; i <= 63; i++)
         NAMES[i] = "LSB for Controller " + (i - 32);
      NAMES[64] = "Sustain";
      NAMES[65] = "Portamento";
      NAMES[66] = "Sostenuto";
      NAMES[67] = "Soft Pedal";
      NAMES[68] = "Legato Footswitch";
      NAMES[69] = "Hold 2";
      NAMES[70] = "Sound Variation";
      NAMES[71] = "Timbre/Harmonic Intensity";
      NAMES[72] = "Release Time";
      NAMES[73] = "Attack Time";
      NAMES[74] = "Brightness";
      NAMES[75] = "Decay Time";
      NAMES[76] = "Vibrato Rate";
      NAMES[77] = "Vibrato Depth";
      NAMES[78] = "Vibrato Delay";
      NAMES[79] = "Sound Controller 10";
      // This continues the count at 5: 80 minus 75 gives "General Purpose 5", and so on up to 8 at
      // 83.
      for (int i = 80; i <= 83; i++)
         NAMES[i] = "General Purpose " + (i - 75);
      NAMES[84] = "Portamento Control";
      NAMES[88] = "High Resolution Velocity Prefix";
      NAMES[91] = "Reverb Depth";
      NAMES[92] = "Tremolo Depth";
      NAMES[93] = "Chorus Depth";
      NAMES[94] = "Celeste Depth";
      NAMES[95] = "Phaser Depth";
      NAMES[96] = "Data Increment";
      NAMES[97] = "Data Decrement";
      NAMES[98] = "NRPN LSB";
      NAMES[99] = "NRPN MSB";
      NAMES[100] = "RPN LSB";
      NAMES[101] = "RPN MSB";
      NAMES[120] = "All Sound Off";
      NAMES[121] = "Reset All Controllers";
      NAMES[122] = "Local Control";
      NAMES[123] = "All Notes Off";
      NAMES[124] = "Omni Mode Off";
      NAMES[125] = "Omni Mode On";
      NAMES[126] = "Mono Mode On";
      NAMES[127] = "Poly Mode On";
   }

   private MidiControllerNames()
   {
   }

   /** The name of the control change number, or "" when the specification gives it none. */
   public static String nameOf(final int controller)
   {
      // The null test covers numbers inside the range that were left unnamed.
      if (controller < 0 || controller >= NAMES.length || NAMES[controller] == null)
         return "";
      return NAMES[controller];
   }
}
