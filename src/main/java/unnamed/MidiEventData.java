package unnamed;

/** A short MIDI message: its status byte and two data bytes (each 0-255 / 0-127). */
public final class MidiEventData
{
   public MidiEventData(final int status, final int data1, final int data2)
   {
      if(status < 0 || status > 255 || data1 < 0 || data1 > 255 || data2 < 0 || data2 > 255)
         throw new IllegalArgumentException("Not a MIDI message: " + status + ", " + data1 + ", " + data2);
      this.status = status;
      this.data1 = data1;
      this.data2 = data2;
   }

   public int getStatus()
   {
      return status;
   }

   public int getData1()
   {
      return data1;
   }

   public int getData2()
   {
      return data2;
   }

   /** The three bytes as one number: status, data1, data2 from the most significant. */
   public int getEvent()
   {
      return status << 16 | data1 << 8 | data2;
   }

   /** The MIDI channel (0-15) of a channel message. */
   public int getChannel()
   {
      return status & 0x0F;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof MidiEventData m && m.status == status && m.data1 == data1 && m.data2 == data2;
   }

   @Override
   public int hashCode()
   {
      return getEvent();
   }

   @Override
   public String toString()
   {
      return "MIDI " + status + " " + data1 + " " + data2;
   }

   private final int status;
   private final int data1;
   private final int data2;
}
