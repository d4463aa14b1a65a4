package com.drarovan.flt.document.core.master;

/**
 * The context that a value modifier (an edit applied to a set of envelope points) is made in.
 */
public interface ModifierContext
{
}
