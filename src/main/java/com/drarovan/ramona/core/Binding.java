package com.drarovan.ramona.core;

/**
 * A binding of an expression or a control to a model object that a widget names (the send group of a mixer section,
 * as its expressions know it): it holds references to the object, by index. Another name of {@link ReferenceHolder}.
 */
public interface Binding extends ReferenceHolder {
}
