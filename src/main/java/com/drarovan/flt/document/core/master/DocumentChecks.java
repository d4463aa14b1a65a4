package com.drarovan.flt.document.core.master;

/** The assertion helper {@link unnamed.Checks} under the name the document model's resources use. */
public class DocumentChecks extends unnamed.Checks
{
}
