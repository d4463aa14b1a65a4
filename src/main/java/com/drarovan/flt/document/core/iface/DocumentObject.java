package com.drarovan.flt.document.core.iface;

/** An element of a document that is known by a name unique among its siblings (a component, a zone, a group). */
public interface DocumentObject extends NamedComponent {
}
