package com.drarovan.extension.api.project.component;

import java.util.List;

/** The devices of a channel, in order. */
public interface DeviceChain
{
   List<Device> getDevices();

   void addDevice(Device device);
}
