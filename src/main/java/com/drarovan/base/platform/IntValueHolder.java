package com.drarovan.base.platform;

/** A mutable int handed between the program and the platform layer (a value read from or written to a host control). */
public final class IntValueHolder
{
   public IntValueHolder()
   {
   }

   public IntValueHolder(final int value)
   {
      this.value = value;
   }

   public int get()
   {
      return value;
   }

   public void set(final int value)
   {
      this.value = value;
   }

   @Override
   public String toString()
   {
      return String.valueOf(value);
   }

   private int value;
}
