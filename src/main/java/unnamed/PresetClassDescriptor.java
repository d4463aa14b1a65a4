package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.DocumentStruct;
import com.drarovan.ramona.core.EnumValue;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor base of the presets of devices and modules ("sample_player_atom_preset", ...): a preset object
 * is a struct of fields that its class reads and writes by field id. A subclass lists its fields in
 * {@link #collectFields(java.util.List)} and overrides the typed accessors below with a {@code switch} over its own
 * fields; ids it does not handle fall back to the generic store of the object. {@link #getMemberValue} and
 * {@link #setMemberValue} route the member descriptors to the typed accessors.
 */
public abstract class PresetClassDescriptor extends ContextAccess {

   /** The class that all preset classes extend: its objects are presets with a version (field 14). */
   public static final ContextAccess PRESET_BASE = new PresetBase();

   /** The id of the version field that every preset has. */
   public static final int VERSION_ID = 14;

   protected PresetClassDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** Sets the super class of the class; called once when the class is set up. */
   public void initializeClass() {
      setSuperClass(PRESET_BASE);
   }

   @Override
   public void initSuperClass() {
      initializeClass();
   }

   /** Called once after the fields are created. */
   public void completeClass() {
   }

   @Override
   public void postInitialize() {
      completeClass();
   }

   /** The category of the class in the device browser (inherited, else none). */
   public String getCategory() {
      return getGroupName();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Member values by id, routed to the typed accessors

   /** The class of the member's values: an enum member's are references to its items. */
   private Class<?> valueClass(final int memberId, final Class<?> type) {
      return getMember(memberId) instanceof EnumParameter ? com.drarovan.ramona.core.ExternalReference.class : type;
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> requested) {
      final Class<?> type = valueClass(memberId, requested);
      if (target instanceof DocumentStruct struct && type != null) {
         if (type == double.class || type == Double.class) {
            return readDouble(struct, memberId);
         }
         if (type == int.class || type == Integer.class) {
            return readStructInt(struct, memberId);
         }
         if (type == boolean.class || type == Boolean.class) {
            return readBoolean(struct, memberId);
         }
         if (com.drarovan.ramona.core.ExternalReference.class.isAssignableFrom(type)) {
            return readEnum(struct, memberId);
         }
      }
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> requested,
                              final Object value) {
      final Class<?> type = valueClass(memberId, requested);
      if (target instanceof DocumentStruct struct && type != null) {
         final Object old = getMemberValue(target, memberId, type);
         boolean handled = true;
         if ((type == double.class || type == Double.class) && value instanceof Number n) {
            writeDouble(struct, memberId, n.doubleValue());
         } else if ((type == int.class || type == Integer.class) && value instanceof Number n) {
            writeStructInt(struct, memberId, n.intValue());
         } else if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean b) {
            writeBoolean(struct, memberId, b);
         } else if (com.drarovan.ramona.core.ExternalReference.class.isAssignableFrom(type)
            && (value == null || value instanceof EnumValue)) {
            writeEnum(struct, memberId, (EnumValue) value);
         } else {
            handled = false;
         }
         if (handled) {
            if (!java.util.Objects.equals(old, value)) {
               holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, value));
            }
            return;
         }
      }
      super.setMemberValue(target, memberId, type, value);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The fallbacks of the typed accessors: the generic store of the object (without notifying; see setMemberValue).

   protected void writeInt(final DocumentObject object, final int fieldId, final int value) {
      writeStored(object, fieldId, value, false);
   }

   public int readInt(final DocumentObject object, final int fieldId) {
      return readStored(object, fieldId) instanceof Number n ? n.intValue() : 0;
   }

   protected void writeStructInt(final DocumentStruct struct, final int fieldId, final int value) {
      writeStored(struct, fieldId, value, false);
   }

   public int readStructInt(final DocumentStruct struct, final int fieldId) {
      return readStored(struct, fieldId) instanceof Number n ? n.intValue() : 0;
   }

   protected void writeEnum(final DocumentStruct struct, final int fieldId, final EnumValue value) {
      writeStored(struct, fieldId, value, false);
   }

   public EnumValue readEnum(final DocumentStruct struct, final int fieldId) {
      return readStored(struct, fieldId) instanceof EnumValue v ? v : null;
   }

   protected void writeDouble(final DocumentStruct struct, final int fieldId, final double value) {
      writeStored(struct, fieldId, value, false);
   }

   public double readDouble(final DocumentStruct struct, final int fieldId) {
      return readStored(struct, fieldId) instanceof Number n ? n.doubleValue() : 0.0;
   }

   protected void writeBoolean(final DocumentStruct struct, final int fieldId, final boolean value) {
      writeStored(struct, fieldId, value, false);
   }

   public boolean readBoolean(final DocumentStruct struct, final int fieldId) {
      return Boolean.TRUE.equals(readStored(struct, fieldId));
   }

   /** The class "atom_preset" that all preset classes extend: it has the version field. */
   private static final class PresetBase extends ContextAccess {
      private PresetBase() {
         super("atom_preset", 5665);
      }

      @Override
      protected void collectFields(final java.util.List list) {
         addField(new IntParameter("version", VERSION_ID, this, 0, 0, 0, Integer.MAX_VALUE), list);
      }

      @Override
      public boolean isAbstract() {
         return true;
      }
   }
}
