/*
 * Abstract base for automation entries that carry a UUID and send copying and context lookup to
 * subclass hooks. Every copy method, clone included, returns whatever getPeer supplies. Both
 * context accessors go through getContext, which throws IllegalStateException unless a subclass
 * overrides it.
 */
package unnamed;

import java.util.UUID;

import com.drarovan.flt.document.core.iface.clipboard.automation.AutomationEntry;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AutomationItem extends MetadataHolder implements AutomationEntry
{
    protected AutomationItem()
    {
        super();
    }
    
    /**
     * Final, so subclasses cannot intercept it; until it is called, getUuid returns null.
     */
    protected final void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }
    
    public abstract AutomationPeer getPeer();
    
    /**
     * The default always throws, so getContextAccess and getContextAccessor also fail for any
     * subclass that does not override this.
     */
    public AutomationContext getContext()
    {
        throw new IllegalStateException();
    }
    
    public UUID getUuid()
    {
        return this.uuid;
    }
    
    @Override
    public MetadataHolder copyAsMetadataHolder()
    {
        return this.getPeer();
    }
    
    @Override
    public ContextAccess getContextAccess()
    {
        return this.getContext();
    }
    
    @Override
    public MetadataTarget copyAsMetadataTarget()
    {
        return this.getPeer();
    }
    
    @Override
    public ContextAccessor getContextAccessor()
    {
        return this.getContext();
    }
    
    @Override
    public Object clone()
    {
        return this.getPeer();
    }
    
    protected UUID uuid = null;
}
