package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class ProxyObject extends DocumentObject implements DocumentNode
{
    protected ProxyObject()
    {
        super();
    }
    
    /**
     * Final and empty, so subclasses cannot add initialisation work through this hook.
     */
    protected final void onInit()
    {
    }
    
    // Produces a copy of this object through the shared copier
    public DocumentElement toDocument()
    {
        // Casting this to DocumentElement requires the concrete subclass to be a DocumentElement,
        // or a ClassCastException is thrown; the copier's result is cast the same way.
        return (DocumentElement)ObjectCopier.getInstance().copy((DocumentElement)this);
    }
    
    /**
     * Overriding this one method changes the result of all six trait and context accessors below.
     */
    public Trait defaultTrait()
    {
        return Trait.DEFAULT;
    }
    
    @Override
    public ContextAccess getContextAccess()
    {
        return this.defaultTrait();
    }
    
    @Override
    public MetadataTarget copyAsMetadataTarget()
    {
        return this.toDocument();
    }
    
    @Override
    public TraitProvider getTraitProvider()
    {
        return this.defaultTrait();
    }
    
    @Override
    public DocumentObject copyAsDocumentObject()
    {
        return this.toDocument();
    }
    
    @Override
    public TraitHolder getTraitHolder()
    {
        return this.defaultTrait();
    }
    
    @Override
    public Duplicable copyAsDuplicable()
    {
        return this.toDocument();
    }
    
    @Override
    public TraitOwner getTraitOwner()
    {
        return this.defaultTrait();
    }
    
    @Override
    public LookupContext copyAsLookupContext()
    {
        return this.toDocument();
    }
    
    @Override
    public TraitCarrier getTraitCarrier()
    {
        return this.defaultTrait();
    }
    
    @Override
    public Replicable copyAsReplicable()
    {
        return this.toDocument();
    }
    
    @Override
    public MetadataHolder copyAsMetadataHolder()
    {
        return this.toDocument();
    }
    
    @Override
    public ContextAccessor getContextAccessor()
    {
        return this.defaultTrait();
    }
    
    @Override
    public Object clone()
    {
        return this.toDocument();
    }
}
