package com.drarovan.flt.document.core.iface;

/** An edit in progress on a range of time, as the document interfaces name it (see {@link unnamed.EditSession}). */
public interface EditSession extends unnamed.EditSession
{
}
