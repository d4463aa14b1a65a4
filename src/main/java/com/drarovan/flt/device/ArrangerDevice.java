package com.drarovan.flt.device;

/**
 * A kind of device that clip content can be made for (a device clip: the device's state over time, under a name):
 * the identity of the device the content belongs to.
 */
public interface ArrangerDevice
{
   MixedDevice getIdentity();
}
