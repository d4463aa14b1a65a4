package com.drarovan.ramona.core;

/**
 * A document object seen as a struct of fields, which its type descriptor reads and writes by field id.
 */
public interface DocumentStruct extends MetadataTarget
{
}
