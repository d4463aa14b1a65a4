package com.drarovan.flt.document.core.master;

/**
 * The automation of one parameter in the document (what an automation lane shows and edits): the target that
 * automation is pasted into.
 */
public interface AutomationNode
{
}
