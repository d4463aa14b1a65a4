package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of parameter mappings: objects that map something (a hardware control, a modulator) to a
 * parameter of a device. Its subclasses add the members of each kind of mapping.
 */
public class ParameterMapping extends ContextAccess {
   public static final ParameterMapping INSTANCE = new ParameterMapping("parameter_mapping", 3555);

   protected ParameterMapping(final String name, final int id) {
      super(name, id);
   }

   /** Makes the given class the super class of this one. */
   protected final void inheritFrom(final ContextAccess parent) {
      setSuperClass(parent);
   }

   /** The group in which mappings of this class are listed. */
   public String getCategory() {
      return "mapping";
   }

   public void addDoubleListener(final MetadataTarget target, final int id, final DoubleValueListener listener) {
      addMemberListener(target, id, listener);
   }

   public void removeDoubleListener(final MetadataTarget target, final int id, final DoubleValueListener listener) {
      removeMemberListener(target, id, listener);
   }
}
