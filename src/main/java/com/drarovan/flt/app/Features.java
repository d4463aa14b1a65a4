package com.drarovan.flt.app;

import unnamed.BoolFlag;
import unnamed.BooleanValue;

/** The features of the program that can be switched on and off, each from a preference ("feature_" + name). */
public final class Features
{
   private final BoolFlag multisample;

   Features(final Preferences preferences)
   {
      multisample = new BoolFlag(preferences.getBoolean("feature_multisample", true));
   }

   /** Whether multisample instruments can be made (the sampler's conversion to a multisample). */
   public BooleanValue getMultisampleFeature()
   {
      return multisample;
   }
}
