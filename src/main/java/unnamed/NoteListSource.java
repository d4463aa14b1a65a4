package unnamed;

/**
 * The accessors of a note list under the names the levels of the model class hierarchy give them (every
 * {@link AbstractNoteList} has them).
 */
public interface NoteListSource {

   ValueTypeInfo valueTypeInfo();

   TypeInfo typeInfo();

   ElementTypeInfo elementTypeInfo();

   CopyableList copyElementList();

   ListTypeInfo listTypeInfo();

   ValueObject copyValueObject();

   ObjectTypeInfo objectTypeInfo();

   ResetType resetType();
}
