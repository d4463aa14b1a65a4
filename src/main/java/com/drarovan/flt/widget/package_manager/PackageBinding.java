/*
 * Abstract widget base that holds one AvailablePackage as a reference and reports when it changes.
 * setBoundPackage filters out changes that change nothing. replacePackage swaps the field, takes
 * or releases ownership when the type's descriptor is STRONG, calls the onBindingChanged hook and
 * fires the registered value listeners. Value listeners live in a static map shared by all
 * bindings, keyed by binding and created lazily. An entry goes away when its last listener is
 * removed or its binding is disposed.
 */
package com.drarovan.flt.widget.package_manager;

import com.drarovan.flt.packaging.manager.AvailablePackage;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.TestState;

import java.util.HashMap;

import unnamed.ModelObject;
import unnamed.Invariants;
import unnamed.ReferenceStrength;
import unnamed.ReferenceHolder;
import unnamed.ContextAccessor;
import unnamed.ContextAccess;
import unnamed.Owner2;
import unnamed.ControlDescriptor;
import unnamed.AbstractWidget2;
import unnamed.WidgetType;
import unnamed.ControlHandle;
import unnamed.SliderBase;
import unnamed.SliderType;
import unnamed.ModuleDescriptor;
import unnamed.ChildWindow;
import unnamed.ValueListener3;
import unnamed.ChangeNotifier;

public abstract class PackageBinding extends AbstractWidget2 implements ReferenceHolder {
    /**
     * Null when unbound. Changing it through setBoundPackage runs the ownership and notification
     * steps; direct writes skip them.
     */
    protected AvailablePackage boundPackage;
    // Change listeners per binding, created on first registration
    private static HashMap listenersByOwner = null;

    protected PackageBinding() {
    }

    protected final void initState() {
    }

    @Override
    public void dispose() {
        assert Invariants.check(!this.isDisposed());
        if (PackageBinding.listenersByOwner != null) {
            // Drops this binding's notifier, so the shared static map does not keep disposed
            // bindings or their listeners.
            PackageBinding.listenersByOwner.remove(this);
        }
        super.dispose();
    }

    public AttachOrLaunchRunner getRuntimeObject() {
        // Resolves this binding through the TestState instance. Every runtimeAs method and clone
        // return this result.
        return (AttachOrLaunchRunner) TestState.getInstance().resolve((AttachOrLaunchRunner) this);
    }

    public PackageBindingType getType() {
        return PackageBindingType.INSTANCE;
    }

    public AvailablePackage getBoundPackage() {
        assert this.isAccessible();
        return this.boundPackage;
    }

    public ReferenceParameter createRef() {
        assert this.isAccessible();
        // References are built from the type's descriptor, the same one used for ownership and
        // change events.
        return new ReferenceParameter(this, this.getType().getDescriptor());
    }

    public void setReferencedObject(final ModelObject object) {
        assert this.isAccessible();
        assert Invariants.check(object == null || object instanceof AvailablePackage);
        assert this.isAccessible();
        // The asserts allow null or an AvailablePackage. The cast throws for any other model
        // object.
        this.setBoundPackage((AvailablePackage) object);
    }

    public final void setBoundPackage(final AvailablePackage newPackage) {
        assert Invariants.check(newPackage == null || newPackage instanceof AvailablePackage);
        assert this.isAccessible();
        // Proceeds only when the package actually changes. Null to null, or a package equal to the
        // current one, does nothing. Null to P, P to null, or P to a different Q calls
        // replacePackage.
        if ((this.boundPackage != null || newPackage != null) && (this.boundPackage == null || newPackage == null
                || !this.boundPackage.equals(newPackage))) {
            this.replacePackage(newPackage);
        }
    }

    protected void replacePackage(final AvailablePackage newPackage) {
        assert newPackage == null || newPackage instanceof AvailablePackage;
        assert this.isAccessible();
        // Ownership is tracked only for STRONG references. Other strengths just swap the field and
        // notify.
        final boolean strong = this.getType().getDescriptor().getStrength() == ReferenceStrength.STRONG;
        // Repeats setBoundPackage's no-change test for callers that reach this method directly,
        // e.g. current null and new null, or current P and new P, return here.
        if ((this.boundPackage != null || newPackage == null) && (this.boundPackage == null || this.boundPackage.equals(newPackage))) {
            return;
        }
        final AvailablePackage previous = this.boundPackage;
        // The field is set before the hook and the listeners run, so they already see the new
        // package while being handed the old one as previous.
        this.boundPackage = newPackage;
        if (newPackage != null && strong) {
            // The new package is owned before anyone is notified, and the previous one loses its
            // owner only after notification. During the listener calls, both packages still have
            // their owners.
            newPackage.setOwner(this.getType().getDescriptor(), this);
            this.addReference(newPackage);
        }
        this.onBindingChanged(previous);
        if (PackageBinding.listenersByOwner != null) {
            final ChangeNotifier notifier = (ChangeNotifier) PackageBinding.listenersByOwner.get(this);
            if (notifier != null) {
                // Listeners get a reference parameter naming this binding and descriptor, then the
                // new value and the old value, in that order.
                notifier.fireValueChanged(new ReferenceParameter(this, this.getType().getDescriptor()), newPackage, previous);
            }
        }
        if (previous != null && strong) {
            // Clears the old package's owner. This is skipped when the old package was null or
            // references are not STRONG.
            previous.setOwner((Owner2) null, (MetadataHolder) null);
        }
    }

    /**
     * Hook for subclasses; the default only checks access.
     */
    protected void onBindingChanged(final AvailablePackage previous) {
        assert this.isAccessible();
    }

    public void addValueListener(final ValueListener3 listener) {
        assert Invariants.check(listener != null);
        assert this.isAccessible();
        assert Invariants.check(!this.isDisposed());
        if (PackageBinding.listenersByOwner == null) {
            // Created on the first registration by any binding and never reset to null afterwards.
            PackageBinding.listenersByOwner = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) PackageBinding.listenersByOwner.get(this);
        if (notifier == null) {
            // One notifier per binding; repeated calls add more listeners to the same notifier.
            notifier = new ChangeNotifier();
            PackageBinding.listenersByOwner.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeValueListener(final ValueListener3 listener) {
        assert Invariants.check(listener != null);
        assert this.isAccessible();
        // Removing from a binding before any listener was ever added trips this assert. With
        // assertions off, the call does nothing.
        assert Invariants.check(PackageBinding.listenersByOwner != null);
        if (PackageBinding.listenersByOwner != null) {
            final ChangeNotifier notifier = (ChangeNotifier) PackageBinding.listenersByOwner.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // The entry is removed once it is empty, so the next addValueListener creates a
                // fresh notifier.
                if (notifier.getListenerCount() == 0) {
                    PackageBinding.listenersByOwner.remove(this);
                }
            }
        }
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public ContextAccess typeAsContextAccess() {
        // The type object serves as every type-facing interface below, and the runtime object
        // serves as every runtime-facing one.
        return this.getType();
    }

    @Override
    public MetadataTarget runtimeAsMetadataTarget() {
        return this.getRuntimeObject();
    }

    @Override
    public WidgetType typeAsWidgetType() {
        return this.getType();
    }

    @Override
    public AbstractWidget2 runtimeAsWidget() {
        return this.getRuntimeObject();
    }

    @Override
    public SliderType typeAsSliderType() {
        return this.getType();
    }

    @Override
    public SliderBase runtimeAsSliderBase() {
        return this.getRuntimeObject();
    }

    @Override
    public ModuleDescriptor typeAsModuleDescriptor() {
        return this.getType();
    }

    @Override
    public ChildWindow runtimeAsChildWindow() {
        return this.getRuntimeObject();
    }

    @Override
    public ControlDescriptor typeAsControlDescriptor() {
        return this.getType();
    }

    @Override
    public ControlHandle runtimeAsControlHandle() {
        return this.getRuntimeObject();
    }

    @Override
    public MetadataHolder runtimeAsMetadataHolder() {
        return this.getRuntimeObject();
    }

    @Override
    public ContextAccessor typeAsContextAccessor() {
        return this.getType();
    }

    @Override
    public Object clone() {
        return this.getRuntimeObject();
    }
}
