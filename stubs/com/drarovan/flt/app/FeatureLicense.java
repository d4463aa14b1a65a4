/*
 * Stand-in for the licence server that tells which paid features this installation may use. There is no licence
 * server here, so it refuses every feature: the licence checks stay in force.
 */
package com.drarovan.flt.app;

public final class FeatureLicense
{
   private FeatureLicense()
   {
   }

   /** Whether the licence allows the feature: never, without a licence server. */
   public static boolean isLicensed( final String feature )
   {
      return false;
   }
}
