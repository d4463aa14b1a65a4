package com.drarovan.flt.document.core.master.device;

/** Hears that the target value of a parameter changed (given normalized, 0..1), e.g. when the value was loaded. */
public interface TargetListener
{
   void targetChanged(Object parameter, double normalizedTarget);
}
