package com.drarovan.extension.controller.api;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A boolean output of a hardware control (a light): the extension sets its value or a supplier of it, and is told
 * (through onUpdateHardware) when the value must be sent to the hardware because it changed.
 */
public interface BooleanHardwareProperty {

   boolean currentValue();

   boolean lastSentValue();

   void setValue(boolean value);

   void setValueSupplier(BooleanSupplier supplier);

   void onUpdateHardware(Consumer sendValueConsumer);
}
