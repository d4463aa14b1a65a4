package com.drarovan.flt.widget.package_manager;

/** A widget that shows a package and is refreshed when the package changes. */
public interface PackageWidget {
    void onPackageChanged();
}
