/*
 * Base target node that routes every accessor through two factory methods: target-like getters
 * call the abstract createTarget, and fallback and type getters call createFallback. Because
 * createFallback throws IllegalStateException unless a subclass overrides it, getValueTypeInfo,
 * getFallbackType, getFallbackInfo and getResetType fail by default.
 */
package unnamed;

import com.drarovan.ramona.core.BaseEvent;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractTargetNode extends LookupContext
    implements TargetNode
{
    protected AbstractTargetNode()
    {
    }

    protected final void markReady()
    {
    }

    /**
     * Called afresh by each target-like getter, so an implementation runs once per getter call.
     */
    public abstract Target createTarget();

    public ResetInfo createFallback()
    {
        throw new IllegalStateException();
    }

    @Override
    public ValueTypeInfo getValueTypeInfo()
    {
        return this.createFallback();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return this.createTarget();
    }

    @Override
    public TypeInfo getFallbackType()
    {
        return this.createFallback();
    }

    @Override
    public LookupContext getLookupContext()
    {
        return this.createTarget();
    }

    @Override
    public FallbackInfo getFallbackInfo()
    {
        return this.createFallback();
    }

    @Override
    public TargetRef getTargetRef()
    {
        return this.createTarget();
    }

    @Override
    public BaseEvent getMetadataHolder()
    {
        return this.createTarget();
    }

    @Override
    public ResetType getResetType()
    {
        return this.createFallback();
    }

    @Override
    public Object clone()
    {
        return this.createTarget();
    }
}
