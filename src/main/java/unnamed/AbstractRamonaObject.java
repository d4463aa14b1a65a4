/*
 * Every class lookup here returns the RamonaObjectClass singleton from defaultKind:
 * getContextAccess, getContextAccessor and each typed getXxxClass. Every copyAs call and clone
 * return a fresh copy from resolveRamona, which runs the shared ObjectCopier. A subclass only
 * needs to be a RamonaObject at runtime for all of these to work.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractRamonaObject extends ObjectBase implements RamonaObjectType
{
    protected AbstractRamonaObject() {
    }

    protected final void resetObject() {
    }

    /**
     * The object must be a RamonaObject at runtime, or the first cast throws ClassCastException;
     * the copier's result is cast to RamonaObject before returning.
     */
    public RamonaObject resolveRamona() {
        final RamonaObject object = (RamonaObject)ObjectCopier.getInstance().copy((RamonaObject)this);
        return (RamonaObject)object;
    }

    /**
     * Single source for all class getters below; they all delegate here, so one override changes
     * every reported class.
     */
    public RamonaObjectClass defaultKind() {
        return RamonaObjectClass.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.defaultKind();
    }

    @Override
    public MetadataTarget copyAsMetadataTarget() {
        return this.resolveRamona();
    }

    @Override
    public ObjectBaseClass getObjectBaseClass() {
        return this.defaultKind();
    }

    @Override
    public ObjectBase copyAsObjectBase() {
        return this.resolveRamona();
    }

    @Override
    public SharedObjectClass getSharedObjectClass() {
        return this.defaultKind();
    }

    @Override
    public SharedObject copyAsSharedObject() {
        return this.resolveRamona();
    }

    @Override
    public ListedObjectClass getListedObjectClass() {
        return this.defaultKind();
    }

    @Override
    public ListedObject copyAsListedObject() {
        return this.resolveRamona();
    }

    @Override
    public NamedObjectClass getNamedObjectClass() {
        return this.defaultKind();
    }

    @Override
    public NamedObject copyAsNamedObject() {
        return this.resolveRamona();
    }

    @Override
    public MetadataHolder copyAsMetadataHolder() {
        return this.resolveRamona();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.defaultKind();
    }

    /**
     * Object.clone is answered with an ObjectCopier copy through resolveRamona instead of
     * super.clone.
     */
    @Override
    public Object clone() {
        return this.resolveRamona();
    }
}
