package com.drarovan.flt.document.core.master;

/** One undoable edit of a document (the name the arranger edits use for {@link com.drarovan.ramona.core.Transaction}). */
public class Transaction extends com.drarovan.ramona.core.Transaction {}
