package com.drarovan.ramona.core;

/** An item of a model enumeration: the same as an {@link ExternalReference}. */
public interface EnumItem extends EnumValue {
}
