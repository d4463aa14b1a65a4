package unnamed;

import com.drarovan.ramona.type.ValueType;

/** An event that a rendering task fires when it could not write its output, with the error message. */
public class ErrorWritingParameter extends InvokedEventProperty {
   public ErrorWritingParameter(final String name, final int id, final ContextAccess ownerClass, final ValueType type,
         final ErrorMessageParam[] parameters, final boolean isStatic) {
      super(name, id, ownerClass, type, parameters, isStatic);
   }
}
