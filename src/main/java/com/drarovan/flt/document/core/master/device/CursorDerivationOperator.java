package com.drarovan.flt.document.core.master.device;

/**
 * The class that the cursor of the remote controls editor may point at ({@link unnamed.RemoteControlsEditorSelection}):
 * the device whose remote controls the editor shows, {@link DeviceDescriptor#DEFAULT}.
 */
public final class CursorDerivationOperator {
   public static final DeviceDescriptor INSTANCE = DeviceDescriptor.DEFAULT;

   private CursorDerivationOperator() {
   }
}
