package com.drarovan.ramona.core;

/**
 * A model object that a widget descriptor creates (its element), under the name that one level of the model class
 * hierarchy gives it; every one is a {@link RamonaNode}.
 */
public interface RamonaElement extends RamonaNode {
}
