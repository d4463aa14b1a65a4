package com.drarovan.flt.document.core.master;

/**
 * A class descriptor of atoms, under the name that the atom level of the model class hierarchy gives it (every
 * {@link DirectObjectReference} is one).
 */
public interface AtomValueType
{
}
