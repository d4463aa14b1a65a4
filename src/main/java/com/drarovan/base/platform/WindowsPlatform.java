package com.drarovan.base.platform;

/** Facts only Windows has. */
public final class WindowsPlatform
{
   private WindowsPlatform()
   {
   }

   /**
    * True when the program was installed from an MSIX package: such an installation runs from under the
    * WindowsApps folder.
    */
   public static boolean isMsixPackage()
   {
      if(!Platform.isWindows())
         return false;
      final String path = Platform.class.getProtectionDomain().getCodeSource() == null ? ""
         : Platform.class.getProtectionDomain().getCodeSource().getLocation().getPath();
      return path.contains("/WindowsApps/");
   }
}
