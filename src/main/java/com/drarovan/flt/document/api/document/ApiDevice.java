package com.drarovan.flt.document.api.document;

import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.routing.AudioSource;

/** A device, or an audio source, known by its name. */
record ApiDevice(String name) implements Device, AudioSource
{
   ApiDevice
   {
      assert name != null;
   }

   @Override
   public String getName()
   {
      return name;
   }
}
