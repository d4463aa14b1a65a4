package com.drarovan.ramona.core;

import unnamed.BooleanOption;

/**
 * A handle on a member of an object whose value a {@link ValueResolver} (its owner) can resolve to a complex value:
 * the option it resolves is its member.
 */
public interface FloatParameter extends Parameter {

   BooleanOption getOption();
}
