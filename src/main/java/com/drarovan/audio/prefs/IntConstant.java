/*
 * Integer constant model whose string form is the decimal text of the inherited value, so 42
 * prints as "42".
 */
package com.drarovan.audio.prefs;

import unnamed.IntConstantModel;

public class IntConstant
extends IntConstantBase
implements IntConstantModel
{
    protected IntConstant() {}

    @Override
    public String toString()
    {
        return Integer.toString (value);
    }
}
