package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.ValueType;

/**
 * An event member of a model class: objects of the class fire it with arguments, and listeners registered for it on
 * an object hear each firing.
 */
public class InvokedEventProperty extends MemberDescriptor {

   public InvokedEventProperty(final String name, final int id, final ContextAccess ownerClass, final ValueType type,
         final ErrorMessageParam[] parameters, final boolean isStatic) {
      super(name, id, ownerClass, 0);
      assert Checks.check(type != null);
      assert Checks.check(parameters != null);
      this.type = type;
      this.parameters = Collections.unmodifiableList(Arrays.asList(parameters.clone()));
      this.isStatic = isStatic;
   }

   /** Fires the event on the object: its listeners for this member hear it with the arguments. */
   public void fire(final MetadataTarget target, final Object... arguments) {
      assert Checks.check(arguments.length == parameters.size());
      final ContextAccess c = classOf(target);
      c.fireEvent(target, getId(), c.createStoredEvent(target, getId(), arguments));
   }

   public void addListener(final MetadataTarget target, final ValueListener3 listener) {
      assert Checks.check(listener != null);
      classOf(target).addEventListener(target, getId(), listener);
   }

   private final ValueType type;
   private final List<ErrorMessageParam> parameters;
   private final boolean isStatic;
}
