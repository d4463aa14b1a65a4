package com.drarovan.ramona.core;

/** A value of a model enumeration, as fields and presets hold it: the same as an {@link ExternalReference}. */
public interface EnumValue extends ExternalReference {
}
