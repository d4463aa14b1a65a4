package com.drarovan.flt.device;

/** The identity of a kind of device, as the tests name it ({@link MixedDevice} is the one kind there is). */
public interface DeviceId
{
}
