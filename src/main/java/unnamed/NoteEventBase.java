package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryWriter;

/**
 * An event that belongs to one voice of a note (a per-note expression): its position in beats, its voice, and
 * how it is written and shown.
 */
public abstract class NoteEventBase
{
   protected NoteEventBase( final double time )
   {
      this.time = time;
   }

   public abstract int getVoice();

   public abstract void setVoice( int value );

   public abstract EventType getEventType();

   /** Whether the event changes the sound beyond its plain value (pitch or timbre offsets). */
   public abstract boolean isModulated();

   protected abstract void write( BinaryWriter out ) throws IOException;

   /** The text shown for the event. */
   protected abstract String formatLabel();

   /** What identifies the note the event belongs to ("channel:voice"). */
   protected abstract String describeKey();

   @Override
   public String toString()
   {
      return getEventType() + "@" + time + " " + describeKey() + " " + formatLabel();
   }

   private double time;
}
