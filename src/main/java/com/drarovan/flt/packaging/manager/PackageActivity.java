package com.drarovan.flt.packaging.manager;

/** What the package manager is doing with a package now. */
public enum PackageActivity
{
   IDLE,
   /** Queued behind another package's installation. */
   WAITING,
   DOWNLOADING,
   INSTALLING
}
