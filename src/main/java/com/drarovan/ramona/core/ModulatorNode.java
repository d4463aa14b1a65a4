package com.drarovan.ramona.core;

/**
 * A model object that can act as a modulator: it is standalone while it belongs to no modulator grid (a copy held by
 * the clipboard, or a modulator not yet inserted).
 */
public interface ModulatorNode {

   /** Whether the modulator belongs to no modulator grid. */
   boolean isStandalone();
}
