package com.drarovan.ramona.core;

/** A pointer member of a document element (a reference to another object), as DocumentElement names it. */
public interface Pointer
{
}
