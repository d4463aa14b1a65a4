package com.drarovan.ramona.core;

/**
 * The binding of a model element (a device chain) to the source that feeds it: the element that the chain takes its
 * input from.
 */
public interface SourceBinding
{
}
