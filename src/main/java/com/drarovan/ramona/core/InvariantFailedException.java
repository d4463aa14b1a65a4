package com.drarovan.ramona.core;

/** Thrown by a model object's {@code validate()} when one of its invariants does not hold. */
public class InvariantFailedException extends Exception {
}
