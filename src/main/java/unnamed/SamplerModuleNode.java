/*
 * Base for sampler module nodes that own three replaceable child slots (source, target, input)
 * plus an optional link, and tell listeners when any of them is replaced. Slots come from subclass
 * factory methods in onInit, and again in load for any slot still null after deserialization; the
 * link starts as null. Each setter skips equal values and hands over to an overridable update
 * method, which announces the change, swaps the field, claims the new child, runs the change hook,
 * fires listeners and finally releases the old child. Listener notifiers sit in four static maps
 * shared by all nodes and keyed by node, created lazily and cleared on destroy.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectRegistry;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.serial.SerialInput;

import java.util.HashMap;
import java.util.List;

public abstract class SamplerModuleNode extends DocumentObject implements NodeContainer {

    // Listener registries are static and keyed by the owning node instance.
    private static HashMap sourceListeners;
    /**
     * Replaced only through setSource or updateSource, which keep the owner key and child link of
     * the slot in step with this field.
     */
    protected SourceSlot source;

    private static HashMap targetListeners;
    protected TargetSlot target;

    private static HashMap inputListeners;
    protected InputSlot input;

    private static HashMap linkListeners;
    /**
     * Unlike the three slots, the link is never created by this class and may stay null.
     */
    protected LinkRef link;

    protected SamplerModuleNode() {
    }

    /**
     * Final and empty, so subclasses cannot attach post-load work to this method.
     */
    protected final void afterLoad() {
    }

    @Override
    protected void onInit() {
        // super.onInit runs first; each slot is then created by its subclass factory and given its
        // key from getParamKeys with this node as owner.
        super.onInit();
        source = createSource();
        target = createTarget();
        input = createInput();
        source.setOwner(getParamKeys().getSourceKey(), this);
        target.setOwner(getParamKeys().getTargetKey(), this);
        input.setOwner(getParamKeys().getInputKey(), this);
    }

    protected abstract SourceSlot createSource();

    protected abstract TargetSlot createTarget();

    protected abstract InputSlot createInput();

    @Override
    public void load(SerialInput input1) throws InvalidDocumentException {
        super.load(input1);
        // Slots restored by super.load are kept; only those still null are created fresh, so a
        // document lacking a slot still leaves the node with all three; the link gets no default
        // here.
        if (source == null) {
            source = createSource();
            source.setOwner(getParamKeys().getSourceKey(), this);
        }
        if (target == null) {
            target = createTarget();
            target.setOwner(getParamKeys().getTargetKey(), this);
        }
        if (input == null) {
            input = createInput();
            input.setOwner(getParamKeys().getInputKey(), this);
        }
    }

    @Override
    public void onDestroy() {
        // Removing this node's entry from every static registry before super.onDestroy drops its
        // notifiers and their listeners; a registry that was never created is skipped.
        assert Checks.check(!isLoading());
        if (sourceListeners != null) {
            sourceListeners.remove(this);
        }
        if (targetListeners != null) {
            targetListeners.remove(this);
        }
        if (inputListeners != null) {
            inputListeners.remove(this);
        }
        if (linkListeners != null) {
            linkListeners.remove(this);
        }
        super.onDestroy();
    }

    /**
     * This node is cast to OwnerDevice before the registry lookup, so the cast throws
     * ClassCastException unless the concrete class is an OwnerDevice; the lookup result is cast to
     * OwnerDevice as well.
     */
    public OwnerDevice getOwnerDevice() {
        return (OwnerDevice) ObjectRegistry.getInstance().lookup((OwnerDevice) this);
    }

    public ParamKeys getParamKeys() {
        // Every node returns the same shared ParamKeys instance unless a subclass overrides this;
        // it supplies the owner keys for all slots and the link.
        return ParamKeys.INSTANCE;
    }

    @Override
    public List getChildren() {
        return super.getChildren();
    }

    /**
     * Holders are cast to AutomationLane, so a child of any other type throws ClassCastException;
     * getTargetAt and getHolderAt both delegate here.
     */
    public AutomationLane getChildAt(int index) {
        return (AutomationLane) super.getHolderAt(index);
    }

    public SourceSlot getSource() {
        assert isInitialized();
        return source;
    }

    /**
     * Generic entry point: applyNode may be overridden, but the default expects a SourceSlot and
     * routes it to setSource.
     */
    public final void setNode(SlotValue paramNode) {
        assert isInitialized();
        applyNode(paramNode);
    }

    protected void applyNode(SlotValue node) {
        assert isInitialized();
        assert Checks.check(node instanceof SourceSlot);
        assert isInitialized();
        this.setSource((SourceSlot) node);
    }

    public final void setSource(SourceSlot source1) {
        assert Checks.check(source1 != null);
        assert Checks.check(source1 instanceof SourceSlot);
        assert isInitialized();
        // Equal sources return early with no notification; equality is decided by source1.equals,
        // so a distinct but equal slot is not installed.
        if (source1.equals(this.source)) {
            return;
        }
        updateSource(source1);
    }

    protected void updateSource(SourceSlot source1) {
        assert Checks.check(source1 != null);
        assert Checks.check(source1 instanceof SourceSlot);
        assert isInitialized();
        if (!source1.equals(this.source)) {
            // notifyBeforeChange runs before the field is changed, so observers see the old source
            // still in place.
            this.notifyBeforeChange(getParamKeys().getSourceKey(), this, source1, true);
            SourceSlot oldSource = this.source;
            this.source = source1;
            // The new source takes the source key and this node as owner and becomes a child
            // before the hook and listeners run.
            if (source1 != null) {
                source1.setOwner(getParamKeys().getSourceKey(), this);
                this.adoptChild(source1);
            }
            onSourceChanged(oldSource);
            if (sourceListeners != null) {
                // Listeners get a ReferenceParameter naming this node and the source key, followed
                // by the new and then the old value.
                ChangeNotifier snotifier = (ChangeNotifier) sourceListeners.get(this);
                if (snotifier != null) {
                    snotifier.fireValueChanged(new ReferenceParameter(this, this.getParamKeys().getSourceKey()), source1, oldSource);
                }
            }
            // The old source's owner is cleared only after the hook and listeners have run, so
            // during them it still points at this node.
            if (oldSource != null) {
                oldSource.setOwner((Owner2) null, (MetadataHolder) null);
            }
        }
    }

    /**
     * Receives the previous source; by the time it runs the field already holds the new one.
     */
    protected void onSourceChanged(SourceSlot source) {
        assert isInitialized();
    }

    public void addSourceListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(!isLoading());
        // The registry map and this node's notifier are both created on first use; adding a
        // listener while the node is loading fails the assertion.
        if (sourceListeners == null) {
            sourceListeners = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) sourceListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            sourceListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeSourceListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(sourceListeners != null);
        if (sourceListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) sourceListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // When the last listener goes, the node's entry is dropped, so the next add starts
                // with a fresh notifier; with assertions off, removing from a registry never
                // created does nothing.
                if (notifier.getListenerCount() == 0) {
                    sourceListeners.remove(this);
                }
            }
        }
    }

    public TargetSlot getTarget() {
        assert isInitialized();
        return this.target;
    }

    /**
     * Same route as setNode: the default applyTargetBase expects a TargetSlot and passes it on to
     * setTarget.
     */
    public final void setTargetBase(TargetBase base) {
        assert this.isInitialized();
        this.applyTargetBase(base);
    }

    protected void applyTargetBase(TargetBase base) {
        assert this.isInitialized();
        assert Checks.check(base instanceof TargetSlot);
        assert this.isInitialized();
        this.setTarget((TargetSlot) base);
    }

    public final void setTarget(TargetSlot target1) {
        assert Checks.check(target1 != null);
        assert Checks.check(target1 instanceof TargetSlot);
        assert isInitialized();
        if (target1.equals(this.target)) {
            return;
        }
        updateTarget(target1);
    }

    protected void updateTarget(TargetSlot target1) {
        assert Checks.check(target1 != null);
        assert Checks.check(target1 instanceof TargetSlot);
        assert isInitialized();
        // Same order as updateSource: announce, swap, take ownership and adopt, run
        // onTargetChanged, fire listeners, then release the old target.
        if (!target1.equals(this.target)) {
            this.notifyBeforeChange(getParamKeys().getTargetKey(), this, target1, true);
            TargetSlot oldTarget = this.target;
            this.target = target1;
            if (target1 != null) {
                target1.setOwner(getParamKeys().getTargetKey(), this);
                this.adoptChild(target1);
            }
            this.onTargetChanged(oldTarget);
            if (targetListeners != null) {
                ChangeNotifier snotifier = (ChangeNotifier) targetListeners.get(this);
                if (snotifier != null) {
                    // Listener arguments are the target key, the new target, then the old one.
                    snotifier.fireValueChanged(new ReferenceParameter(this, this.getParamKeys().getTargetKey()), target1, oldTarget);
                }
            }

            if (oldTarget != null) {
                oldTarget.setOwner((Owner2) null, (MetadataHolder) null);
            }
        }
    }

    protected void onTargetChanged(TargetSlot oldTarget) {
        assert this.isInitialized();
    }

    public void addTargetListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(!isLoading());
        if (targetListeners == null) {
            targetListeners = new HashMap();
        }
        // A notifier is created per node on its first listener, as for source listeners.
        ChangeNotifier notifier = (ChangeNotifier) targetListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            targetListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeTargetListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(targetListeners != null);
        if (targetListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) targetListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // The entry is dropped once the notifier has no listeners left.
                if (notifier.getListenerCount() == 0) {
                    targetListeners.remove(this);
                }
            }
        }
    }

    public InputSlot getInput() {
        assert isInitialized();
        return this.input;
    }

    /**
     * The default applyInputBase expects an InputSlot and goes through setInput, so the equality
     * check is never bypassed.
     */
    public final void setInputBase(InputBase base) {
        assert isInitialized();
        applyInputBase(base);
    }

    protected void applyInputBase(InputBase base) {
        assert isInitialized();
        assert Checks.check(base instanceof InputSlot);
        assert isInitialized();
        setInput((InputSlot) base);
    }

    public final void setInput(InputSlot input1) {
        assert Checks.check(input1 != null);
        assert Checks.check(input1 instanceof InputSlot);
        assert isInitialized();
        if (input1.equals(this.input)) {
            return;
        }
        updateInput(input1);
    }

    protected void updateInput(InputSlot input1) {
        assert Checks.check(input1 != null);
        assert Checks.check(input1 instanceof InputSlot);
        assert this.isInitialized();
        // Same sequence as the other slots; onInputChanged sees the new input in the field and the
        // old one as its argument, still owned by this node.
        if (!input1.equals(this.input)) {
            this.notifyBeforeChange(getParamKeys().getInputKey(), this, input1, true);
            InputSlot oldInput = this.input;
            this.input = input1;
            if (input1 != null) {
                input1.setOwner(getParamKeys().getInputKey(), this);
                this.adoptChild(input1);
            }
            this.onInputChanged(oldInput);
            if (inputListeners != null) {
                ChangeNotifier snotifier = (ChangeNotifier) inputListeners.get(this);
                if (snotifier != null) {
                    snotifier.fireValueChanged(new ReferenceParameter(this, this.getParamKeys().getInputKey()), input1, oldInput);
                }
            }
            if (oldInput != null) {
                oldInput.setOwner((Owner2) null, (MetadataHolder) null);
            }
        }
    }

    protected void onInputChanged(InputSlot oldInput) {
        assert isInitialized();
    }

    public void addInputListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(!isLoading());
        if (inputListeners == null) {
            inputListeners = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) inputListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            inputListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeInputListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(inputListeners != null);
        if (inputListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) inputListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    // Dropping an empty notifier keeps the map from holding nodes that no longer
                    // have input listeners.
                    inputListeners.remove(this);
                }
            }
        }
    }

    public LinkRef getLink() {
        assert isInitialized();
        return link;
    }

    /**
     * Unlike the slot setters, null is accepted: null over a null link or an equal link returns
     * early, and null over an existing link clears it.
     */
    public final void setLink(LinkRef link2) {
        assert Checks.check(link2 == null || link2 instanceof LinkRef);
        assert isInitialized();
        if (link == null && link2 == null) {
            return;
        }
        if (link != null && link2 != null && link.equals(link2)) {
            return;
        }
        updateLink(link2);
    }

    protected void updateLink(LinkRef link2) {
        assert Checks.check(link2 == null || link2 instanceof LinkRef);
        assert isInitialized();
        // Proceeds only when a link is set on a null field or the current link differs from link2:
        // link = A and link2 = null passes, since A does not equal null, and clears the link; link
        // = null and link2 = null returns here.
        if (!(link == null && link2 != null) && !(link != null && !link.equals(link2))) {
            return;
        }
        notifyBeforeChange(getParamKeys().getLinkKey(), this, link2, true);
        LinkRef oldLink = link;
        link = link2;
        // A null link2 skips ownership, so clearing the link only releases the old one below.
        if (link2 != null) {
            link2.setOwner(getParamKeys().getLinkKey(), this);
            adoptChild(link2);
        }
        onLinkChanged(oldLink);
        if (linkListeners != null) {
            ChangeNotifier snotifier = (ChangeNotifier) linkListeners.get(this);
            if (snotifier != null) {
                snotifier.fireValueChanged(new ReferenceParameter(this, getParamKeys().getLinkKey()), link2, oldLink);
            }
        }
        if (oldLink != null) {
            oldLink.setOwner((Owner2) null, (MetadataHolder) null);
        }
    }

    /**
     * The argument is the previous link, which may be null when the first link is set.
     */
    protected void onLinkChanged(LinkRef link2) {
        assert isInitialized();
    }

    public void addLinkListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(!isLoading());
        if (linkListeners == null) {
            linkListeners = new HashMap();
        }
        // Link notifiers follow the same per-node lazy creation as the slot registries.
        ChangeNotifier notifier = (ChangeNotifier) linkListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            linkListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeLinkListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isInitialized();
        assert Checks.check(linkListeners != null);
        if (linkListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) linkListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    // The entry is dropped once its last link listener is removed.
                    linkListeners.remove(this);
                }
            }
        }

    }

    /**
     * The interface accessors below resolve to three things: the child list, the shared ParamKeys
     * and the owner device.
     */
    @Override
    public MetadataTarget getTargetAt(int index) {
        return this.getChildAt(index);
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.getParamKeys();
    }

    @Override
    public MetadataTarget getOwnerMetadataTarget() {
        return this.getOwnerDevice();
    }

    @Override
    public MetadataHolder getHolderAt(int index) {
        return this.getChildAt(index);
    }

    @Override
    public MetadataHolder getOwnerHolder() {
        return this.getOwnerDevice();
    }

    @Override
    public DocumentObject getParentObject() {
        return this.getOwnerDevice();
    }

    @Override
    public ParamContext getParamContext() {
        return this.getParamKeys();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.getParamKeys();
    }

    /**
     * Returns the owner device from getOwnerDevice; no copy of this node is made.
     */
    @Override
    public Object clone() {
        return this.getOwnerDevice();
    }

    /**
     * These base-typed getters return the same fields as getInput and getTarget, including their
     * initialized assertion.
     */
    @Override
    public InputBase getInputBase() {
        return this.getInput();
    }

    @Override
    public TargetBase getTargetBase() {
        return this.getTarget();
    }
}
