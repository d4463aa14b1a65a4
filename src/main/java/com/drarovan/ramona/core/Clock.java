package com.drarovan.ramona.core;

/** The clock of a document element, as DocumentElement names it. */
public interface Clock
{
}
