/*
 * Stand-in for the package store (an online shop in the product) as the package manager's widgets ask it: free
 * packages can be acquired (the user's account remembers them: here a file of the data folder, see PackageManager);
 * nothing can be bought here, so a paid package stays unlicensed unless a test's own call
 * (PackageManager.markPaidForTest) says it is paid for.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.packaging.manager.AvailablePackage;

import unnamed.ActionRegistry;
import unnamed.Notifications;

/**
 * The package store: whether the user may have a package, acquiring free packages, buying paid ones. The stand-in
 * answers that no package is paid for.
 */
public final class PackageStore
{
   private static final PackageStore INSTANCE = new PackageStore();

   private PackageStore()
   {
   }

   public static PackageStore getInstance()
   {
      return INSTANCE;
   }

   /** Whether the store lets the user have the package: a free one always, a paid one when it is paid for. */
   public boolean isAvailable(final AvailablePackage availablePackage)
   {
      return !availablePackage.isPaid() || isPaidFor(availablePackage.getPackageId());
   }

   /** Whether the user acquired the (free) package from the store. */
   public boolean isAcquired(final String packageId)
   {
      return ActionRegistry.getInstance() instanceof final AppController controller
             && controller.getPackageManager().isAcquired(packageId);
   }

   /** Acquires a free package for the user (it becomes licensed); a paid one must be bought. */
   public void acquire(final AvailablePackage availablePackage)
   {
      if (availablePackage.isPaid())
      {
         buy(availablePackage);
         return;
      }
      if (ActionRegistry.getInstance() instanceof final AppController controller)
         controller.getPackageManager().acquire(availablePackage.getPackageId());
      availablePackage.setLicensed(true);
   }

   /** Buys a paid package: the stand-in store takes no payment, so the package stays unlicensed (unless paid for). */
   public void buy(final AvailablePackage availablePackage)
   {
      if (isPaidFor(availablePackage.getPackageId()))
      {
         availablePackage.setLicensed(true);
         return;
      }
      Notifications.showError(null, "package_manager.store_unavailable",
                              new Object[]{availablePackage.getName()});
   }

   private static boolean isPaidFor(final String packageId)
   {
      return ActionRegistry.getInstance() instanceof final AppController controller
             && controller.getPackageManager().isPaid(packageId);
   }
}
