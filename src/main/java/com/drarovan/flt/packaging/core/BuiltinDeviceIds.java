package com.drarovan.flt.packaging.core;

/** The built-in device identities under the name some callers use; see {@link DeviceDefinitions}. */
public final class BuiltinDeviceIds extends DeviceDefinitions {
   private BuiltinDeviceIds() {
   }
}
