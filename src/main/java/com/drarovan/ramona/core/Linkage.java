package com.drarovan.ramona.core;

/** The link of a document element to other elements, as DocumentElement names it. */
public interface Linkage
{
}
