package com.drarovan.ramona.core;

/** A record of a metadata type (a cue marker's name, comment and colour): plain data that its type reads and writes by field tag. */
public interface MetadataRecord
{
}
