package com.drarovan.flt.document.core.master.device;

import org.jgrapht.graph.DefaultEdge;

/** A signal connection between two components of a device's component graph (source feeds target). */
public class ComponentEdge extends DefaultEdge {
   private static final long serialVersionUID = 1L;
}
