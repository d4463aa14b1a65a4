package com.drarovan.flt.document.core.master.device;

/** A chain that takes its signal through an input node of its own. */
public interface InputChain {
   ChainInput getInputNode();
}
