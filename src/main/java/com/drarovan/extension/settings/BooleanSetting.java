package com.drarovan.extension.settings;

/** A setting that is on or off. */
public class BooleanSetting extends Setting<Boolean>
{
   public BooleanSetting(final String name, final boolean initialValue)
   {
      super(name, initialValue);
   }
}
