package com.drarovan.flt.widget.package_manager;

import unnamed.FileItemParameter;
import unnamed.WidgetType;

/**
 * The class descriptor of the widgets bound to a package ({@link PackageBinding}): their member is the bound package,
 * the one the package row's type declares.
 */
public class PackageBindingType extends WidgetType {
    public static final PackageBindingType INSTANCE = new PackageBindingType();

    private PackageBindingType() {
        super("package_binding", 2701);
    }

    @Override
    public void configure() {
        this.setSuperType(WidgetType.BASE_TYPE);
    }

    @Override
    public Class getWidgetClass() {
        return PackageBinding.class;
    }

    @Override
    public String getCategory() {
        return "package_manager";
    }

    /** The member holding the bound package. */
    public FileItemParameter getDescriptor() {
        return AvailablePackageWidgetType.INSTANCE.getDescriptor();
    }
}
