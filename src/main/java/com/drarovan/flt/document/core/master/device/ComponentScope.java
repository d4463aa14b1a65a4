package com.drarovan.flt.document.core.master.device;

import unnamed.UpstreamSource;

/**
 * The scope that a component network is scheduled in (a device, a nested patch): it gives the network the signal of
 * what is upstream of it, if anything.
 */
public interface ComponentScope {

   /** The component that brings in the upstream signal, or {@code null} at the top level. */
   UpstreamSource getUpstream();
}
