package com.drarovan.extension.callback;

/** Told the displayed value of a directly observed device parameter (by its id), and the initial values. */
@FunctionalInterface
public interface DirectParameterDisplayedValueChangedCallback extends Callback {
   void valueChanged(String parameterId, String displayedValue);
}
