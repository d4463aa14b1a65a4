package com.drarovan.extension.api.project.component;

/** The channel of a track: its mixer and its devices. */
public interface Chain
{
   Mixer getMixer();

   DeviceChain getDeviceChain();
}
