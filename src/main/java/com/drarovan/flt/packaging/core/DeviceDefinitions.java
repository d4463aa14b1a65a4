/*
 * Holds the built-in device identities as static constants obtained from MixedDevice.builtin with
 * an identifier string, so that code refers to a device by field rather than by string.
 * BuiltinDeviceIds extends this class, and static fields are reachable through a subclass, so the
 * same constants are available under that name.
 */
package com.drarovan.flt.packaging.core;

import com.drarovan.flt.device.MixedDevice;

/** The identities of the built-in devices that code refers to by name (conversions, factories). */
public class DeviceDefinitions {
   /**
    * Every constant is created in declaration order when the class is first initialized.
    */
   public static final MixedDevice SAMPLER = MixedDevice.builtin("SAMPLER");
   public static final MixedDevice DRUM_MACHINE = MixedDevice.builtin("DRUM_MACHINE");
   public static final MixedDevice CHAIN_CONTAINER = MixedDevice.builtin("CHAIN_CONTAINER");

   public static final MixedDevice FX_LAYER = MixedDevice.builtin("FX_LAYER");
   public static final MixedDevice INSTRUMENT_LAYER = MixedDevice.builtin("INSTRUMENT_LAYER");
   public static final MixedDevice NOTE_FX_LAYER = MixedDevice.builtin("NOTE_FX_LAYER");
   public static final MixedDevice FX_SELECTOR = MixedDevice.builtin("FX_SELECTOR");
   public static final MixedDevice INSTRUMENT_SELECTOR = MixedDevice.builtin("INSTRUMENT_SELECTOR");
   public static final MixedDevice NOTE_FX_SELECTOR = MixedDevice.builtin("NOTE_FX_SELECTOR");
   public static final MixedDevice STEREO_SPLIT = MixedDevice.builtin("STEREO_SPLIT");
   public static final MixedDevice MID_SIDE_SPLIT = MixedDevice.builtin("MID_SIDE_SPLIT");

   public static final MixedDevice POLY_GRID = MixedDevice.builtin("POLY_GRID");
   public static final MixedDevice FX_GRID = MixedDevice.builtin("FX_GRID");
   public static final MixedDevice NOTE_GRID = MixedDevice.builtin("NOTE_GRID");
   public static final MixedDevice NOTE_SOURCE_GRID = MixedDevice.builtin("NOTE_SOURCE_GRID");
   public static final MixedDevice NOTE_SOURCE_GRID_ALT = MixedDevice.builtin("NOTE_SOURCE_GRID_ALT");
   /** The grids of the first grid release, upgraded to {@link #POLY_GRID} and {@link #FX_GRID}. */
   public static final MixedDevice POLY_GRID_SOURCE = MixedDevice.builtin("POLY_GRID_V1");
   /**
    * From here on, field names and identifier strings differ: FX_GRID_SOURCE holds "FX_GRID_V1",
    * LEGACY_EQ holds "EQ_5" and LEGACY_DYNAMICS holds "DYNAMICS_V1". Searching for a field name
    * will not find the identifier string.
    */
   public static final MixedDevice FX_GRID_SOURCE = MixedDevice.builtin("FX_GRID_V1");

   public static final MixedDevice LEGACY_EQ = MixedDevice.builtin("EQ_5");
   public static final MixedDevice EQ_2 = MixedDevice.builtin("EQ_2");
   public static final MixedDevice EQ_PLUS = MixedDevice.builtin("EQ_PLUS");
   /**
    * The plain "COMPRESSOR" identifier belongs to the legacy field, and the newer device is
    * COMPRESSOR_PLUS.
    */
   public static final MixedDevice LEGACY_COMPRESSOR = MixedDevice.builtin("COMPRESSOR");
   public static final MixedDevice COMPRESSOR_PLUS = MixedDevice.builtin("COMPRESSOR_PLUS");
   public static final MixedDevice LEGACY_DYNAMICS = MixedDevice.builtin("DYNAMICS_V1");
   public static final MixedDevice DYNAMICS = MixedDevice.builtin("DYNAMICS");
   /**
    * The legacy field holds the versioned "FILTER_V1" string, and the plain "FILTER" string
    * belongs to FILTER.
    */
   public static final MixedDevice LEGACY_FILTER = MixedDevice.builtin("FILTER_V1");
   public static final MixedDevice FILTER = MixedDevice.builtin("FILTER");
   public static final MixedDevice FILTER_PLUS = MixedDevice.builtin("FILTER_PLUS");
   public static final MixedDevice KEY_FILTER = MixedDevice.builtin("KEY_FILTER");
   public static final MixedDevice KEY_FILTER_PLUS = MixedDevice.builtin("KEY_FILTER_PLUS");

   /**
    * Protected, so that BuiltinDeviceIds can extend the class while code outside this package and
    * its subclasses cannot create instances.
    */
   protected DeviceDefinitions() {
   }
}
