package com.drarovan.flt.document.core.master.device;

import unnamed.ProcessingNode;

/** The node that feeds the input signal into a chain; it runs before the chain. */
public interface ChainInput extends ProcessingNode {
}
