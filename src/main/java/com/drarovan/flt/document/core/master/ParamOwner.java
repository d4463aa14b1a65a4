package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.IParamOwner;
import com.drarovan.flt.document.core.master.device.DeviceParam;

/**
 * What owns device parameters: a parameter attached to it registers under its owner key.
 */
public interface ParamOwner extends IParamOwner
{
   /** Registers the parameter under the key (the owner member of the parameter's descriptor). */
   void register(Object key, DeviceParam param);
}
