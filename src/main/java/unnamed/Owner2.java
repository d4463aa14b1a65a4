package unnamed;

import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.ReferenceMember;

/**
 * A relation member: a reference to another object or a list of objects, of a target class, held with a
 * {@link ReferenceStrength} (strong relations own their objects).
 */
public abstract class Owner2 extends ParameterDescriptor {

   protected Owner2(final String name, final int id, final ContextAccess ownerClass, final ContextAccess targetClass,
                    final ReferenceStrength strength, final String serialName, final int flags) {
      super(name, id, ownerClass, flags);
      assert Checks.check(strength != null);
      this.targetClass = targetClass;
      this.strength = strength;
      this.serialName = serialName;
   }

   public ReferenceStrength getStrength() {
      return strength;
   }

   public boolean isOwning() {
      return strength == ReferenceStrength.STRONG;
   }

   public ContextAccess getTargetClass() {
      return targetClass;
   }

   /** A handle on the objects of this relation of the given object. */
   public abstract ReferenceMember getReferenceList(ManagedObject object);

   private final ContextAccess targetClass;
   private final ReferenceStrength strength;
   private final String serialName;
}
