/*
 * Singleton widget type for AvailablePackageWidget, listed under the "package_manager" category
 * with one extra parameter that holds the bound package. The parameter descriptor is created
 * lazily with id 8885, the same id that setParameter and getParameter match to write or read the
 * widget's bound package. Each get/set overload for the framework's base types casts its argument
 * to AvailablePackageWidget and forwards to the typed pair, so they must only be given widgets of
 * this class.
 */
package com.drarovan.flt.widget.package_manager;

import com.drarovan.flt.packaging.manager.AvailablePackage;
import com.drarovan.flt.packaging.manager.AvailablePackageType;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

import unnamed.Invariants;
import unnamed.ReferenceStrength;
import unnamed.FileItemParameter;
import unnamed.AbstractWidget2;
import unnamed.WidgetType;
import unnamed.SliderBase;
import unnamed.ChildWindow;

public class AvailablePackageWidgetType extends WidgetType {
    public static final AvailablePackageWidgetType INSTANCE;
    private static FileItemParameter descriptor;

    private AvailablePackageWidgetType() {
        super("available_package_widget", 2702);
    }

    @Override
    public void configure() {
        this.setSuperType(WidgetType.BASE_TYPE);
    }

    @Override
    protected void collectParameters(final List list) {
        super.collectParameters(list);
        // The package parameter is added after the inherited ones.
        this.addParameter(this.getDescriptor(), list);
    }

    @Override
    public void finishSetup() {
        super.finishSetup();
    }

    @Override
    public Class getWidgetClass() {
        return AvailablePackageWidget.class;
    }

    protected AvailablePackageWidget createWidget() {
        // Unlike AvailablePackageWidget.create, this leaves the widget unbound: no package is
        // bound and the row is not built.
        return new AvailablePackageWidget();
    }

    @Override
    public String getCategory() {
        return "package_manager";
    }

    public FileItemParameter getDescriptor() {
        // Created on first use. The static block only resets it to null after INSTANCE exists, and
        // the descriptor is built with INSTANCE passed in.
        if (AvailablePackageWidgetType.descriptor == null) {
            AvailablePackageWidgetType.descriptor =
                    new FileItemParameter("available_package", 8885, INSTANCE, AvailablePackageType.INSTANCE,
                                                  ReferenceStrength.SHARED, "available_package", false, 257);
        }
        assert Invariants.check(AvailablePackageWidgetType.descriptor != null);
        return AvailablePackageWidgetType.descriptor;
    }

    protected void setParameter(final AvailablePackageWidget widget, final int id, final MetadataHolder value) {
        assert Invariants.check(widget != null);
        // Zero is not accepted as a parameter id.
        assert Invariants.check(id != 0);
        switch (id) {
            case 8885: {
                // Assigns the field directly, without the listener registration or row building
                // that bindPackage does.
                widget.boundPackage = (AvailablePackage) value;
                break;
            }
            default: {
                super.setParameter(widget, id, value);
                break;
            }
        }
    }

    public MetadataHolder getParameter(final AvailablePackageWidget widget, final int id) {
        assert Invariants.check(widget != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 8885: {
                return widget.getBoundPackage();
            }
            // For these ids the widget's parent, owner and context objects are returned. Any other
            // id goes to the super type.
            case 7598: {
                return widget.getParentObject();
            }
            case 7605: {
                return widget.getOwnerObject();
            }
            case 7661: {
                return widget.getContextObject();
            }
            default: {
                return super.getParameter(widget, id);
            }
        }
    }

    @Override
    protected AbstractWidget2 createWidgetInstance() {
        return this.createWidget();
    }

    @Override
    public MetadataHolder getParameter(final SliderBase widget, final int id) {
        return this.getParameter((AvailablePackageWidget) widget, id);
    }

    @Override
    protected void setParameter(final SliderBase widget, final int id, final MetadataHolder value) {
        this.setParameter((AvailablePackageWidget) widget, id, value);
    }

    @Override
    public MetadataHolder getParameter(final ChildWindow widget, final int id) {
        return this.getParameter((AvailablePackageWidget) widget, id);
    }

    @Override
    protected void setParameter(final ChildWindow widget, final int id, final MetadataHolder value) {
        this.setParameter((AvailablePackageWidget) widget, id, value);
    }

    @Override
    protected void writeParameter(final MetadataTarget target, final int id, final MetadataHolder value) {
        // Metadata reads and writes go through the same typed pair, so the target must be an
        // AvailablePackageWidget.
        this.setParameter((AvailablePackageWidget) target, id, value);
    }

    @Override
    public MetadataHolder readParameter(final MetadataTarget target, final int id) {
        return this.getParameter((AvailablePackageWidget) target, id);
    }

    @Override
    protected MetadataHolder createMetadataInstance() {
        // Metadata instances are fresh unbound widgets, the same as createWidgetInstance returns.
        return this.createWidget();
    }

    static {
        INSTANCE = new AvailablePackageWidgetType();
        AvailablePackageWidgetType.descriptor = null;
    }
}
