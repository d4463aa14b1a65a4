package com.drarovan.flt.device;

/** A device whose clips are launched from the clip launcher (an instrument or note device). */
public interface LauncherDevice extends ArrangerDevice
{
}
