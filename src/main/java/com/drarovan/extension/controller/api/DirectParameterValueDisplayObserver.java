package com.drarovan.extension.controller.api;

/**
 * Observes the displayed values of the device parameters whose ids the extension sets.
 */
public interface DirectParameterValueDisplayObserver {

   void setObservedParameterIds(String[] parameterIds);
}
