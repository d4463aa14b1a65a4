package com.drarovan.ramona.core;

/**
 * An object that an undoable action changes (named when the action begins, so that undoing it brings the view back
 * to the object).
 */
public interface UndoableObject extends ActionTarget {
}
