package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.ValueType;

/**
 * An action member of a model class: invoked on an object with arguments, handled by the class descriptor of the
 * object (generated classes dispatch it by id).
 */
public class InvokedActionProperty extends MemberDescriptor {

   public InvokedActionProperty(final String name, final int id, final ContextAccess ownerClass,
         final ValueType returnType, final ErrorMessageParam[] parameters, final boolean isStatic) {
      super(name, id, ownerClass, 0);
      assert Checks.check(returnType != null);
      assert Checks.check(parameters != null);
      this.returnType = returnType;
      this.parameters = Collections.unmodifiableList(Arrays.asList(parameters.clone()));
      this.isStatic = isStatic;
   }

   /** Invokes the action on the object with the arguments (one for each parameter); returns what it returns. */
   public Object invoke(final MetadataTarget target, final List arguments) {
      assert Checks.check(arguments != null && arguments.size() == parameters.size());
      return classOf(target).invokeAction(target, getId(), arguments);
   }

   private final ValueType returnType;
   private final List<ErrorMessageParam> parameters;
   private final boolean isStatic;
}
