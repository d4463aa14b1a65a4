package com.drarovan.flt.document.core.master.device;

import java.util.List;

/** A chain that is not scheduled itself; its lanes are, after whatever feeds the chain. */
public interface VirtualChain {
   List getLanes();
}
