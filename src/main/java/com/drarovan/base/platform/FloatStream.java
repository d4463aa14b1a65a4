package com.drarovan.base.platform;

import java.util.Arrays;

/**
 * A sequence of float values exchanged with the audio engine (e.g. the values a device's meters report), written
 * and read in order.
 */
public final class FloatStream
{
   public FloatStream()
   {
      this(new float[16], 0);
   }

   /**
    * A stream to read the given values from.
    */
   public static FloatStream of(final float... values)
   {
      return new FloatStream(values.clone(), values.length);
   }

   private FloatStream(final float[] values, final int length)
   {
      this.values = values;
      this.length = length;
   }

   public float readFloat()
   {
      if (readPosition >= length)
      {
         throw new IllegalStateException("No more values (" + length + " written)");
      }
      return values[readPosition++];
   }

   public void writeFloat(final float value)
   {
      if (length == values.length)
      {
         values = Arrays.copyOf(values, Math.max(16, values.length * 2));
      }
      values[length++] = value;
   }

   /** @return The number of values not read yet */
   public int available()
   {
      return length - readPosition;
   }

   private float[] values;
   private int length;
   private int readPosition;
}
