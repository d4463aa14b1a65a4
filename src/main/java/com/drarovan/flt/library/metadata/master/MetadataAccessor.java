package com.drarovan.flt.library.metadata.master;

/** A metadata object whose members are read and written by key through its descriptor ({@link #getKeys()}). */
public abstract class MetadataAccessor extends MetadataEntity
{
   protected MetadataAccessor()
   {
   }

   public abstract MetadataAccessorInfo getKeys();

   public abstract MetadataAccessor getCount();
}
