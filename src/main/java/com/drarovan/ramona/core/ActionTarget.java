package com.drarovan.ramona.core;

/**
 * An object that an undoable action names as one it changes (so that undoing the action brings the view back to
 * it).
 */
public interface ActionTarget {
}
