package com.drarovan.flt.document.core.master;

/** The project document, under another name of the document model (see {@link unnamed.EventSink}). */
public abstract class Document extends EventSink
{
}
