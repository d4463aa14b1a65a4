/*
 * Describes the parameter class to the model framework: its name and id, the class it creates
 * (ParameterModel), and four members (rank, mode, value and limit) with their member ids. Generic
 * code reaches those members by id: getInt/setInt and getMemberValue/setMemberValue cast the
 * target to ParameterBase and use its accessors, while the assign methods write its fields
 * directly. Ids this class does not handle go on to ContextAccess.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of parameters ({@link ParameterModel}): their rank, value, limit and mode, kept in the fields of
 * {@link ParameterBase}.
 */
public class ParameterType extends ContextAccess
      implements ModelNodeType, ParameterNodeType, SettingType, ControlType, ModeHolderType, PropertyHolderType,
      ElementType, ParentNodeType {

   public static final ParameterType INSTANCE = new ParameterType();

   private ParameterType() {
      super("parameter", 6017);
   }

   @Override
   protected void collectFields(final List fields) {
      // The super class's fields come first, then this class's four in a fixed order: rank, mode,
      // value, limit.
      super.collectFields(fields);
      addField(getRankProperty(), fields);
      addField(getModeProperty(), fields);
      addField(getValueProperty(), fields);
      addField(getLimitProperty(), fields);
   }

   @Override
   public Class getInstanceClass() {
      return ParameterModel.class;
   }

   public IntParameter getRankProperty() {
      if (rankProperty == null) {
         // Each descriptor is built on first request and reused after that; the fields are static,
         // so every caller shares one descriptor per member.
         rankProperty = new IntParameter("rank", 0x7F61, INSTANCE, -1, 0, -1, 25);
      }
      return rankProperty;
   }

   public EnumParameter getModeProperty() {
      if (modeProperty == null) {
         modeProperty = new EnumParameter("mode", 0x7F62, INSTANCE, ParameterMode.class, ParameterMode.DEFAULT, 0);
      }
      return modeProperty;
   }

   public IntParameter getValueProperty() {
      if (valueProperty == null) {
         valueProperty = new IntParameter("value", 0x7F63, INSTANCE, 0x8e, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }
      return valueProperty;
   }

   public IntParameter getLimitProperty() {
      if (limitProperty == null) {
         limitProperty = new IntParameter("limit", 0x7F64, INSTANCE, 22000, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }
      return limitProperty;
   }

   @Override
   public int getInt(final MetadataTarget target, final int id) {
      final ParameterBase p = (ParameterBase) target;
      // Only the three int members are handled here; the mode (0x7F62) is an object member, so it
      // goes to the super class like any unknown id.
      return switch (id) {
         case 0x7F61 -> p.getRank();
         case 0x7F63 -> p.getValue();
         case 0x7F64 -> p.getLimit();
         default -> super.getInt(target, id);
      };
   }

   @Override
   public void setInt(final MetadataTarget target, final int id, final int value) {
      final ParameterBase p = (ParameterBase) target;
      // Goes through the parameter's setters, unlike assignInt below.
      switch (id) {
         case 0x7F61 -> p.setRank(value);
         case 0x7F63 -> p.setValue(value);
         case 0x7F64 -> p.setLimit(value);
         default -> super.setInt(target, id, value);
      }
   }

   @Override
   protected void assignInt(final MetadataTarget target, final int id, final int value) {
      // Writes the fields directly, skipping the setters that setInt calls.
      final ParameterBase p = (ParameterBase) target;
      switch (id) {
         // The rank field is a byte, so values outside -128..127 wrap: 200 is stored as -56.
         case 0x7F61 -> p.rank = (byte) value;
         case 0x7F63 -> p.value = value;
         case 0x7F64 -> p.limit = value;
         default -> super.assignInt(target, id, value);
      }
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      return memberId == 0x7F62 ? ((ParameterBase) target).getMode() : super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type,
                              final Object value) {
      // The value must be a ParameterMode, or the cast throws ClassCastException.
      if (memberId == 0x7F62) {
         ((ParameterBase) target).setMode((ParameterMode) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      if (memberId == 0x7F62) {
         ((ParameterBase) target).mode = (ParameterMode) value;
      } else {
         super.assignMemberValue(target, memberId, value);
      }
   }

   private static IntParameter rankProperty;
   private static EnumParameter modeProperty;
   private static IntParameter valueProperty;
   private static IntParameter limitProperty;
}
