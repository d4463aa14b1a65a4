package com.drarovan.ramona.core;

/** A number value that others bind to (a parameter's value): it can be read, observed and, where settable, set. */
public interface ObservableValue extends unnamed.ObservableValue<Number> {
}
