package com.drarovan.flt.document.core.master.device;

/** The root that all components of one component graph belong to (looked up from the graph's host). */
public interface RootContext {
}
