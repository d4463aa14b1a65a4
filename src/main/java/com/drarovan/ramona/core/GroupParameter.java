package com.drarovan.ramona.core;

/** A parameter that groups other parameters, as DocumentElement names it. */
public interface GroupParameter
{
}
