package com.drarovan.flt.document.core.iface.clipboard.automation;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * Automation as the clipboard holds it: an entry that gives the object to paste (a copy of the automated model
 * object it stands for).
 */
public interface AutomationEntry
{
   MetadataHolder copyAsMetadataHolder();

   MetadataTarget copyAsMetadataTarget();
}
