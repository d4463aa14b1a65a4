/*
 * Implements the handle interfaces by sending each accessor to one of two objects: the shared
 * DefaultInstance singleton, or the TrackHandle that the Registry singleton returns for this
 * instance. The context, ref and info accessors return the singleton. The metadata, naming and
 * abstract-handle accessors, and clone, return the registry result.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Registry;

public abstract class HandleBase extends AbstractHandle implements HandleInterface {
    protected HandleBase() {
    }

    public TrackHandle getTrackHandle() {
        // Casting this requires the concrete subclass to be a TrackHandle, and every call repeats
        // the registry lookup.
        return (TrackHandle) Registry.getInstance().lookup((TrackHandle) this);
    }

    public DefaultInstance getDefaultInstance() {
        return DefaultInstance.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.getDefaultInstance();
    }

    @Override
    public MetadataTarget getMetadataTarget() {
        return this.getTrackHandle();
    }

    @Override
    public HandleRef getHandleRef() {
        return this.getDefaultInstance();
    }

    @Override
    public AbstractHandle getAbstractHandle() {
        return this.getTrackHandle();
    }

    @Override
    public HandleInfo getInfo() {
        return this.getDefaultInstance();
    }

    @Override
    public NamedItem getNamedItem() {
        return this.getTrackHandle();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return this.getTrackHandle();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.getDefaultInstance();
    }

    @Override
    public Object clone() {
        return this.getTrackHandle();
    }
}
