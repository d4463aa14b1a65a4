package com.drarovan.flt.packaging.manager;

/** Whether a package is installed on this machine, and in its latest version. */
public enum InstallStatus
{
   NOT_INSTALLED,
   /** Installed, and a newer version is available. */
   UPDATABLE,
   INSTALLED
}
