package unnamed;

import com.drarovan.ramona.type.ValueType;

/**
 * Another name for {@link InvokedActionProperty}: a method member of a model class.
 */
public class MethodDefinition extends InvokedActionProperty {
   public MethodDefinition(final String name, final int id, final ContextAccess ownerClass, final ValueType returnType,
         final ErrorMessageParam[] parameters, final boolean isStatic) {
      super(name, id, ownerClass, returnType, parameters, isStatic);
   }
}
