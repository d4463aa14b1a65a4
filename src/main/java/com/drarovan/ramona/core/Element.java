package com.drarovan.ramona.core;

/**
 * A model object as an element of its owner's members (a child, a value), under the name that one level of the model
 * class hierarchy gives it.
 */
public interface Element {
}
