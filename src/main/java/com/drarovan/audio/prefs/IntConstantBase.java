package com.drarovan.audio.prefs;

/** The base of {@link IntConstant}: the value, given once. */
public abstract class IntConstantBase
{
    protected int value;

    protected IntConstantBase() {}

    public int getValue()
    {
        return value;
    }
}
