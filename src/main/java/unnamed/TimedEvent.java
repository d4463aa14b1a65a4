package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryWriter;

/**
 * An event of a clip's event list at a position in beats, with an integer value. Written as its kind, its
 * position and then its body.
 */
public abstract class TimedEvent
{
   protected TimedEvent( final double position )
   {
      this.time = position;
   }

   public double getTime()
   {
      return time;
   }

   public abstract EventType getType();

   public abstract int getValue();

   public abstract void setValue( int value );

   /** Writes the event: its kind, its position, then its body. */
   public final void write( final BinaryWriter out ) throws IOException
   {
      out.writeByte( (byte)getType().ordinal() );
      out.writeDouble( time );
      writeBody( out );
   }

   protected abstract void writeBody( BinaryWriter out ) throws IOException;

   /** The event's own content, for logs. */
   protected abstract String describe();

   @Override
   public String toString()
   {
      return getType() + "@" + time + " " + describe();
   }

   /** The position in beats. */
   public double time;
}
