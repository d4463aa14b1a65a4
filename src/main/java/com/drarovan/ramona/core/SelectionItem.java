package com.drarovan.ramona.core;

/** An object of the document that a selection can hold (every model object is one). */
public interface SelectionItem
{
}
