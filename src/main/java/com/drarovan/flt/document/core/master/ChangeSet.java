package com.drarovan.flt.document.core.master;

/** A set of document changes made together ({@link unnamed.ChangeSet}), under the name used in this package. */
public class ChangeSet extends unnamed.ChangeSet
{
}
