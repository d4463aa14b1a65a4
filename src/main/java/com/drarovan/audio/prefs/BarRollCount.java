package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumDescriptor;
import unnamed.EnumSettingEntry;

/** How many bars are played before the position when playback or recording starts with a pre-roll. */
public enum BarRollCount implements ExternalReference
{
   NONE(0, "none", 0), ONE(1, "one", 1), TWO(2, "two", 2), FOUR(3, "four", 4);

   private final int id;
   private final String label;
   private final int bars;
   private EnumSettingEntry descriptor;

   BarRollCount(final int id, final String label, final int bars)
   {
      this.id = id;
      this.label = label;
      this.bars = bars;
   }

   /** Keeps the descriptor that the setting type gives this item. */
   public void configure(final EnumSettingEntry entry)
   {
      assert Checks.check(entry != null && entry.getConstant() == this);
      descriptor = entry;
   }

   @Override
   public int getId()
   {
      return id;
   }

   @Override
   public String getName()
   {
      return label;
   }

   @Override
   public String getPath()
   {
      return "bar_roll_count." + label;
   }

   @Override
   public int getSize()
   {
      return values().length;
   }

   @Override
   public EnumDescriptor getDescriptor()
   {
      BarRollCountSetting.INSTANCE.initialize();
      return descriptor;
   }
}
