package com.drarovan.audio.prefs;

/** The base of {@link IntConstant}: the value, given once. */
public abstract class IntConstantBase
{
    protected int value;

    protected IntConstantBase() {}

    /** Gives the constant its value (once, when it is made or read). */
    protected final void initValue( final int newValue )
    {
        value = newValue;
    }

    public int getValue()
    {
        return value;
    }
}
