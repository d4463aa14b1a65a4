package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The kind of value that a value object holds ({@link IntValueObject}): under the names of the levels of the model
 * class hierarchy, and with the member that holds the value ({@link #getId()}), on which its handles and changes are
 * keyed.
 */
public final class ValueKind
      implements ValueTypeInfo, TypeInfo, NumericTypeInfo, ScalarTypeInfo, PrimitiveTypeInfo, BasicTypeInfo {

   /** Int values ({@link IntValue}). */
   public static final ValueKind INTEGER = new ValueKind(IntValueClass.INSTANCE.value);

   private ValueKind(final IntParameter member) {
      this.member = member;
   }

   /** The member that holds values of this kind. */
   public IntParameter getId() {
      return member;
   }

   private final IntParameter member;

   /** The class descriptor of int value objects: their one member, the value, kept in {@link IntValueObject}'s field. */
   static final class IntValueClass extends ContextAccess {

      static final IntValueClass INSTANCE = new IntValueClass();

      final IntParameter value;

      private IntValueClass() {
         super("int_value", 6180);
         value = new IntParameter("value", 1, this, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      @Override
      public Class getInstanceClass() {
         return IntValue.class;
      }

      @Override
      public int getInt(final MetadataTarget target, final int id) {
         if (id == value.getId() && target instanceof IntValueObject object) {
            return object.getValue();
         }
         return super.getInt(target, id);
      }

      @Override
      public void changeIntValue(final MetadataTarget target, final int id, final int newValue) {
         if (id == value.getId() && target instanceof IntValueObject object) {
            object.setValue(newValue);
            return;
         }
         super.changeIntValue(target, id, newValue);
      }
   }
}
