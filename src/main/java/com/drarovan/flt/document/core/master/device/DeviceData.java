package com.drarovan.flt.document.core.master.device;

/**
 * The data of a device read or converted from a file (a preset, a sample file made into a sampler): what device
 * readers and batch converters hand on to be made into devices.
 */
public interface DeviceData
{
}
