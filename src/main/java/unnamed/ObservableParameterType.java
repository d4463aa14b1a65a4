package unnamed;

import java.util.List;

/**
 * The class descriptor of observable parameters ({@link CopyableParameter}): a text and a kind (a colour).
 */
public class ObservableParameterType extends ObjectType {

   public static final ObservableParameterType INSTANCE = new ObservableParameterType();

   private ObservableParameterType() {
      super("observable_parameter", 6013);
   }

   @Override
   protected void collectFields(final List fields) {
      // The superclass fields are collected first, so the inherited fields come before text, and
      // text comes before kind.
      super.collectFields(fields);
      addField(textProperty(), fields);
      addField(kindProperty(), fields);
   }

   @Override
   public Class getInstanceClass() {
      return CopyableParameter.class;
   }

   public StringDescriptor textProperty() {
      if (textProperty == null) {
         // 0x7F31 is the id that getString, setString and assignMemberValue test for the text, so
         // a change to it must be made in all of them.
         textProperty = new StringDescriptor("text", 0x7F31, INSTANCE, "", 0);
      }
      return textProperty;
   }

   public EnumParameter kindProperty() {
      if (kindProperty == null) {
         // The kind defaults to PaintColor.DEFAULT, and the member value methods and
         // assignMemberValue match it by the id 0x7F32.
         kindProperty = new EnumParameter("kind", 0x7F32, INSTANCE, PaintColor.class, PaintColor.DEFAULT, 0);
      }
      return kindProperty;
   }

   @Override
   public String getString(final com.drarovan.ramona.core.MetadataTarget target, final int id) {
      return id == 0x7F31 ? ((ObservableParameter) target).getText() : super.getString(target, id);
   }

   @Override
   public void setString(final com.drarovan.ramona.core.MetadataTarget target, final int id, final String value) {
      if (id == 0x7F31) {
         ((ObservableParameter) target).setText(value);
      } else {
         super.setString(target, id, value);
      }
   }

   @Override
   public Object getMemberValue(final com.drarovan.ramona.core.MetadataTarget target, final int memberId,
                                final Class<?> type) {
      // Only the kind is served here, and the type argument is not consulted for it; every other
      // id goes to the superclass.
      return memberId == 0x7F32 ? ((ObservableParameter) target).getKind() : super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final com.drarovan.ramona.core.MetadataTarget target, final int memberId,
                              final Class<?> type, final Object value) {
      if (memberId == 0x7F32) {
         ((ObservableParameter) target).setKind((PaintColor) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   /** Writes the text or the kind without recording or telling listeners (used when reading and copying). */
   @Override
   public void assignMemberValue(final com.drarovan.ramona.core.MetadataTarget target, final int memberId,
                                 final Object value) {
      // These branches write the fields directly, whereas setString and setMemberValue go through
      // setText and setKind.
      if (memberId == 0x7F31) {
         ((ObservableParameter) target).text = (String) value;
      } else if (memberId == 0x7F32) {
         ((ObservableParameter) target).kind = (PaintColor) value;
      } else {
         super.assignMemberValue(target, memberId, value);
      }
   }

   /**
    * Static fields filled on the first call to their accessors; the private constructor leaves
    * INSTANCE as the only instance this class creates.
    */
   private static StringDescriptor textProperty;
   private static EnumParameter kindProperty;
}
