package com.drarovan.ramona.core;

/** The shape of a document element, as DocumentElement names it. */
public interface Shape
{
}
