package com.drarovan.flt.document.core.master;

/**
 * How an edit applies a change while it runs: as a preview that later steps replace, or as the final change.
 */
public enum UpdateMode
{
   PREVIEW,
   FINAL
}
