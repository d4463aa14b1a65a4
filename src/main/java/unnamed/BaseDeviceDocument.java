/*
 * Abstract base that answers each accessor override here by delegating to one of two objects.
 * Context-typed views go to the shared DefaultContextAccess singleton, and document-typed views go
 * to the Document that the registry resolves for this instance. No state is held, and each
 * document-typed call repeats the registry lookup.
 */
package unnamed;

public abstract class BaseDeviceDocument extends RangeValue
	implements DeviceDocument
{
	
	protected BaseDeviceDocument() {
		super();
	}
	
	/**
	 * Empty and final, so subclasses cannot put setup work here, and calling it has no effect.
	 */
	protected final void initialize() {
	}

	public Document getDocument() {
		// Looks this instance up in the DocumentRegistry singleton and casts the result back to
		// Document; nothing is cached, so every call repeats the lookup.
		return (Document)com.drarovan.ramona.core.DocumentRegistry.getInstance().resolve((Document)this);
	}

	public DefaultContextAccess getDefaultContext() {
		// Returns one shared singleton, so all instances of every subclass get the same context
		// object.
		return DefaultContextAccess.INSTANCE;
	}

	@Override
	public ContextAccess getContextAccess() {
		
				// Context-typed accessors like this one all route through getDefaultContext, so
				// overriding that one public method redirects all of them together.
				return getDefaultContext();
			
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget getMetadataTarget() {
		
				// Document-typed accessors all route through getDocument, so they share its
				// registry lookup, and a change to getDocument applies to each of them.
				return this.getDocument();
			
	}

	@Override
	public ContextView getContextView() {
		
				return getDefaultContext();
			
	}

	@Override
	public RangeValue getRangeValue() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextSource getContextSource() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentView getDocumentView() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextProvider getContextProvider() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentSource getDocumentSource() {
		
				return this.getDocument();
			
	}

	@Override
	public ObjectContext getObjectContext() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextNode getContextNode() {
		
				return getDefaultContext();
			
	}

	@Override
	public ContextHandle getContextHandle() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentNode getDocumentNode() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextScope getContextScope() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentScope getDocumentScope() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextRoot getContextRoot() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentRoot getDocumentRoot() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextLink getContextLink() {
		
				return getDefaultContext();
			
	}

	@Override
	public LookupContext getLookupContext() {
		
				return this.getDocument();
			
	}

	@Override
	public ContextEntry getContextEntry() {
		
				return getDefaultContext();
			
	}

	@Override
	public DocumentEntry getDocumentEntry() {
		
				return this.getDocument();
			
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder getMetadataHolder() {
		
				return getDocument();
			
	}

	@Override
	public ContextAccessor getContextAccessor() {
		
				return getDefaultContext();
			
	}

	// Hands back the owning document instead of a copy.
	@Override
	public Object clone() {
		
				// The result comes from the same registry lookup as the document-typed accessors.
				return getDocument();
			
	}
}
