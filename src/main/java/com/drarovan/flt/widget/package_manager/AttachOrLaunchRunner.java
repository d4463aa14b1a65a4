package com.drarovan.flt.widget.package_manager;

/** A widget bound to a package, as the widget its binding resolves to (every package row is one). */
public abstract class AttachOrLaunchRunner extends PackageBinding {
    protected AttachOrLaunchRunner() {
    }
}
