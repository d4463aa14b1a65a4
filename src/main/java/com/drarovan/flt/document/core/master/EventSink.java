package com.drarovan.flt.document.core.master;

/** The project document with undo, under the name the document model uses (see {@link unnamed.EventSink}). */
public abstract class EventSink extends unnamed.EventSink
{
}
