package com.drarovan.ramona.core;

/**
 * Options of a named edit of a model object (see {@code TimedLane.beginAction}); the first commit names none.
 */
public enum ActionOption
{
}
