/*
 * Passes every constructor argument unchanged to ObjectListParameter and adds nothing else, so it
 * behaves as that class under another name.
 */
package unnamed;

/** {@link ObjectListParameter} under the name the resource classes use. */
public class ReferenceListField extends ObjectListParameter {

   public ReferenceListField(final String name, final int id, final ContextAccess ownerClass,
                             final ContextAccess targetClass, final ReferenceStrength strength, final String itemName,
                             final int minimumCount, final Object options, final int flags) {
      // Argument order must match the superclass constructor exactly.
      super(name, id, ownerClass, targetClass, strength, itemName, minimumCount, options, flags);
   }
}
