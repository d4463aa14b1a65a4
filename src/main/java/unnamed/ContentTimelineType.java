package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the content timelines of clips (the notes, audio and expressions a clip holds), and the
 * base of the descriptor of each kind. Their reference members (the timelines they hold) are kept in fields of the
 * generated classes: reading, writing and observing such a member goes through the field methods
 * ({@link #loadField}, {@link #writeField}, {@link #bindListener}, ...), which the generated descriptors override by
 * member id and which keep members they do not know in the object's generic store.
 */
public class ContentTimelineType extends ContextAccess {
   public static final ContentTimelineType INSTANCE = new ContentTimelineType("content_timeline", 40);

   protected ContentTimelineType(final String name, final int id) {
      super(name, id);
   }

   /** Makes the given type the super type of this one. */
   public final void setSuperType(final ContextAccess superType) {
      setSuperClass(superType);
   }

   /** Sets the super type; the base type has none. */
   public void initSuperType() {
   }

   @Override
   public void initSuperClass() {
      initSuperType();
   }

   /** Sets the type up (super type and members) once. */
   public void setupType() {
      finishSetup();
   }

   public boolean isAbstractType() {
      return isAbstract();
   }

   public String getCategory() {
      return "timeline";
   }

   /** Creates a new timeline of this type. */
   protected MetadataHolder newObject() {
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return newObject();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Field methods: the generated descriptors handle their members by id and hand the others on to these.

   protected void storeField(final ModelObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, false);
   }

   public MetadataHolder loadField(final ModelObject object, final int fieldId) {
      return (MetadataHolder) readStored(object, fieldId);
   }

   public void writeField(final ModelObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, true);
   }

   public void applyField(final ModelObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, true);
   }

   protected void bindListener(final ModelObject object, final int fieldId, final ValueListener3 listener) {
      addStoredListener(object, fieldId, listener);
   }

   protected void unbindListener(final ModelObject object, final int fieldId, final ValueListener3 listener) {
      removeStoredListener(object, fieldId, listener);
   }

   protected void storeField(final DocumentObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, false);
   }

   public MetadataHolder loadField(final DocumentObject object, final int fieldId) {
      return (MetadataHolder) readStored(object, fieldId);
   }

   public void writeField(final DocumentObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, true);
   }

   public void applyField(final DocumentObject object, final int fieldId, final MetadataHolder value) {
      writeStored(object, fieldId, value, true);
   }

   protected void bindListener(final DocumentObject object, final int fieldId, final ValueListener3 listener) {
      addStoredListener(object, fieldId, listener);
   }

   protected void unbindListener(final DocumentObject object, final int fieldId, final ValueListener3 listener) {
      removeStoredListener(object, fieldId, listener);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The generic entry points: reference members of document objects go through the field methods.

   private boolean isField(final MetadataTarget target, final int memberId) {
      return target instanceof DocumentObject && getMember(memberId) instanceof FileItemParameter;
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      return isField(target, memberId) ? loadField((DocumentObject) target, memberId)
         : super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type,
                              final Object value) {
      if (isField(target, memberId)) {
         writeField((DocumentObject) target, memberId, (MetadataHolder) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      if (isField(target, memberId)) {
         storeField((DocumentObject) target, memberId, (MetadataHolder) value);
      } else {
         super.assignMemberValue(target, memberId, value);
      }
   }

   @Override
   public void addMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      if (isField(target, memberId)) {
         bindListener((DocumentObject) target, memberId, listener);
      } else {
         super.addMemberListener(target, memberId, listener);
      }
   }

   @Override
   public void removeMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      if (isField(target, memberId)) {
         unbindListener((DocumentObject) target, memberId, listener);
      } else {
         super.removeMemberListener(target, memberId, listener);
      }
   }
}
