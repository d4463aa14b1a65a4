package com.drarovan.ramona.core;

/**
 * A model object as the widget descriptors address it when they read, write and observe its members by id, under
 * the name that one level of the model class hierarchy gives it.
 */
public interface RamonaNode extends ManagedObject {
}
