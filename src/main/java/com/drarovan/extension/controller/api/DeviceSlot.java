package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;

/**
 * A slot of a device that holds a chain of devices (for example the note FX or the FX of an instrument).
 */
public interface DeviceSlot {

   SettableStringValue name();

   /** @deprecated use {@link #name()} */
   @Deprecated
   void addNameObserver(int maxChars, String fallback, StringValueChangedCallback callback);

   void selectInEditor();

   void addIsSelectedInEditorObserver(BooleanValueChangedCallback callback);
}
