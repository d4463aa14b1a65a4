package com.drarovan.flt.document.core.iface;

/** A component of a device that is known by a name unique within the device (e.g. "MIX", "PRE_FX"). */
public interface NamedComponent {
   String getName();
}
