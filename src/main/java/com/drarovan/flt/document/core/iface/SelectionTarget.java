package com.drarovan.flt.document.core.iface;

/**
 * The target of a selection container: the same selection properties as {@link unnamed.SelectionTarget}.
 */
public interface SelectionTarget extends unnamed.SelectionTarget
{
}
