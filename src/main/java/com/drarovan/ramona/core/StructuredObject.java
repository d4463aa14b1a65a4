package com.drarovan.ramona.core;

/** A data object whose members of every kind (values, enums, lists, events, actions) its class descriptor handles by id. */
public interface StructuredObject extends DataObject {
}
