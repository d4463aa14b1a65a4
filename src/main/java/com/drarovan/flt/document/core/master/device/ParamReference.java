package com.drarovan.flt.document.core.master.device;

/**
 * A device parameter as it is referred to and copied ({@link DeviceParam#getReference()}): the concrete level of
 * the device parameter classes.
 */
public abstract class ParamReference extends DeviceParam
{
   protected ParamReference()
   {
   }
}
