/*
 * Base for note lists that sends every copy operation (copyTarget, copyList, copyElementList,
 * copyValueObject, copyDocumentObject, copyHolder, clone) through duplicate and every type-info
 * query through getDescriptor. All type queries therefore answer NoteDescriptor.INSTANCE, and all
 * copies come from the TypeRegistry. Elements are read from the inherited list and cast to
 * NoteEvent.
 */
package unnamed;

import java.util.List;

public abstract class AbstractNoteList extends NoteListBase implements NoteListSource
{
	protected AbstractNoteList() {
	}

	/**
	 * Final and empty, so subclasses cannot hook attachment here.
	 */
	protected final void onAttach() {
	}

	public NoteListImpl duplicate() {
		// The cast requires the runtime object to be a NoteListImpl; the TypeRegistry singleton
		// produces the copy.
		return (NoteListImpl)com.drarovan.ramona.core.TypeRegistry.getInstance().resolve((NoteListImpl)this);
	}

	public NoteDescriptor getDescriptor() {
		return NoteDescriptor.INSTANCE;
	}

	@Override
	public List getItems() {
		return super.getItems();
	}

	public NoteEvent getChild(final int n) {
		// Calls super.getElement, not the override below, which itself calls getChild, so there is
		// no recursion; an element that is not a NoteEvent throws ClassCastException.
		return (NoteEvent)super.getElement(n);
	}

	@Override
	public ValueTypeInfo valueTypeInfo() {
		return this.getDescriptor();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget copyTarget() {
		return this.duplicate();
	}

	@Override
	public ListElement getElement(final int n) {
		return this.getChild(n);
	}

	@Override
	public TypeInfo typeInfo() {
		return this.getDescriptor();
	}

	@Override
	public NoteListBase copyList() {
		return this.duplicate();
	}

	@Override
	public ElementTypeInfo elementTypeInfo() {
		return this.getDescriptor();
	}

	@Override
	public CopyableList copyElementList() {
		return this.duplicate();
	}

	@Override
	public ListTypeInfo listTypeInfo() {
		return this.getDescriptor();
	}

	@Override
	public ValueObject copyValueObject() {
		return this.duplicate();
	}

	@Override
	public ObjectTypeInfo objectTypeInfo() {
		return this.getDescriptor();
	}

	@Override
	public DocumentObject copyDocumentObject() {
		return this.duplicate();
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder copyHolder() {
		return this.duplicate();
	}

	@Override
	public ResetType resetType() {
		return this.getDescriptor();
	}

	@Override
	public Object clone() {
		return this.duplicate();
	}
}
