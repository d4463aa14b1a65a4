package unnamed;

import com.drarovan.ramona.type.ValueType;

/**
 * Another name for {@link InvokedActionProperty}: an action member of a model class (e.g. a device's
 * "connect_components").
 */
public class ActionParameter extends InvokedActionProperty {
   public ActionParameter(final String name, final int id, final ContextAccess ownerClass, final ValueType returnType,
         final ErrorMessageParam[] parameters, final boolean isStatic) {
      super(name, id, ownerClass, returnType, parameters, isStatic);
   }
}
