/*
 * Singleton enum setting type named "bar_roll_count" whose allowed values are the BarRollCount
 * constants; each entry is configured by the constant it holds.
 */
package com.drarovan.audio.prefs;

import unnamed.EnumSettingEntry;
import unnamed.EnumSettingType;

public class BarRollCountSetting
extends EnumSettingType
{
    private BarRollCountSetting()
    {
        super("bar_roll_count", 0x39c);
    }

    public BarRollCount[] getValues()
    {
        return BarRollCount.values();
    }

    @Override
    protected void configureEntry( EnumSettingEntry entry ) {
        ((BarRollCount) entry.getValue()).configure( entry );
    }

    @Override
    public com.drarovan.ramona.core.ExternalReference[] getAllValues()
    {
        return getValues();
    }

    public static final BarRollCountSetting INSTANCE;

    static {
        INSTANCE = new BarRollCountSetting();
    }
}
