package unnamed;

import com.drarovan.base.sound.NoteNames;

/** Shows a MIDI key number as the name of its note with the octave ("C3"). */
public final class NoteNameFormat extends ValueFormat
{
   private NoteNameFormat()
   {
      super(ValueScale.LINEAR, ValueUnit.NONE, "Note");
   }

   public static NoteNameFormat create()
   {
      return new NoteNameFormat();
   }

   @Override
   public String format(final double value)
   {
      final int key = (int) Math.round(value);
      return key >= 0 && key < 128 ? NoteNames.noteName(key, true) : Integer.toString(key);
   }
}
