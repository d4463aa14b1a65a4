package com.drarovan.flt.device;

/** An audio effect device that clip content (e.g. automation of the effect) can be made for. */
public interface EffectDevice extends ArrangerDevice
{
}
