package com.drarovan.flt.device;

/**
 * A kind of device that clip content can be made for (a device clip: the device's state over time, under a name):
 * the identity of the device the content belongs to.
 */
public interface ArrangerDevice
{
   MixedDevice getIdentity();

   /** Whether content made for the other device can be used with this one. */
   default boolean accepts(final ArrangerDevice other)
   {
      return other != null && getIdentity().matches(other.getIdentity());
   }
}
