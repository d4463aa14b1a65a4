package com.drarovan.flt.app;

import java.io.IOException;

import com.drarovan.flt.packaging.manager.AvailablePackages;
import com.drarovan.flt.packaging.manager.PackageInstaller;

import unnamed.CacheKey;
import unnamed.CachePolicy;
import unnamed.Notifications;

/**
 * The package list of the package manager's source (the preference {@value AvailablePackages#SOURCE_SETTING}), kept
 * between openings: read again once older than {@link TenMinuteCachePolicy} allows; when the source cannot be read,
 * a list that {@link ThreeDayCachePolicy} still allows is shown, with the error.
 */
final class PackageListCache
{
   PackageListCache(final AppController app)
   {
      this.app = app;
      this.fresh = new TenMinuteCachePolicy(app);
      this.usable = new ThreeDayCachePolicy(app);
   }

   /** The packages that the source offers. */
   AvailablePackages get() throws IOException
   {
      final CacheKey key = new CacheKey("package_list",
         app.getPreferences().getString(AvailablePackages.SOURCE_SETTING, ""));
      final long now = System.currentTimeMillis();
      final boolean known = key.equals(cachedKey);
      if(known && fresh.isFresh(key, cachedAt, now))
         return cached;
      final AvailablePackages packages = new AvailablePackages(
         new PackageInstaller(app.getPackageManager().getRegistry().getPackagesDirectory()));
      try
      {
         packages.loadFromPreferences(app.getPreferences());
      }
      catch(IOException e)
      {
         if(!known || !usable.isFresh(key, cachedAt, now))
            throw e;
         Notifications.showError(app, "package_manager.source_failed", new Object[] {String.valueOf(e.getMessage())});
         return cached;
      }
      cached = packages;
      cachedKey = key;
      cachedAt = now;
      return packages;
   }

   private final AppController app;
   private final CachePolicy fresh;
   private final CachePolicy usable;
   private AvailablePackages cached;
   private CacheKey cachedKey;
   private long cachedAt;
}
