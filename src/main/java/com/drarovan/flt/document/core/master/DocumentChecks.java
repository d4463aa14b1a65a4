package com.drarovan.flt.document.core.master;

/** The document checks {@link unnamed.DocumentChecks} under the name the document model's resources use. */
public class DocumentChecks extends unnamed.DocumentChecks
{
}
