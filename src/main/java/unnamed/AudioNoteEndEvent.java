/*
 * A timed event that carries one int value, which writeBody writes as a single byte and the stream
 * constructor reads back from a single byte.
 */
package unnamed;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.base.io.BinaryWriter;

import java.io.IOException;

public final class AudioNoteEndEvent extends TimedEvent {
   private int value;

   @Override
   protected void writeBody(BinaryWriter out) throws IOException {
      // The cast keeps only the low 8 bits, so a value of 300 is written as 44.
      out.writeByte((byte)this.value);
   }

   @Override
   public int getValue() {
      return this.value;
   }

   @Override
   public void setValue(int value) {
      this.value = value;
   }

   @Override
   public EventType getType() {
      return EventType.AUDIO_NOTE_END;
   }

   public AudioNoteEndEvent(double position, int value) {
      super(position);
      this.value = value;
   }

   /**
    * Consumes exactly one byte, the same amount that writeBody emits.
    */
   public AudioNoteEndEvent(double position, BinaryReader in) throws IOException {
      super(position);
      this.value = in.readByte();
   }

   @Override
   protected String describe() {
      return Integer.toString(this.value);
   }
}
