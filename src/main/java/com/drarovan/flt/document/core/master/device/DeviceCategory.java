package com.drarovan.flt.document.core.master.device;

import unnamed.ClassRegistry;
import unnamed.ContextAccess;

/** The classes that a reference member may target; {@link #DEFAULT} is any object of the model. */
public final class DeviceCategory
{
   /** The root class of the model: a member of this target may refer to any object. */
   public static final ContextAccess DEFAULT = ClassRegistry.getInstance().getRootAccess();

   private DeviceCategory()
   {
   }
}
