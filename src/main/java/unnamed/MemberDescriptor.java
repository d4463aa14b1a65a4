package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * Describes one member (field, reference, list, action or event) of a model class: its name, its numeric id, the
 * class that declares it, its flags and attributes. Creating it registers it with its class.
 */
public abstract class MemberDescriptor implements ContextAccessor, WidgetProperty<Object> {

   protected MemberDescriptor(final String name, final int id, final ContextAccess ownerClass, final int flags) {
      assert Checks.check(name != null);
      assert Checks.check(id != 0);
      this.name = name;
      this.id = id;
      this.ownerClass = ownerClass;
      this.flags = flags;
      if (ownerClass != null) {
         ownerClass.registerMember(this);
      }
   }

   @Override
   public final String getName() {
      return name;
   }

   @Override
   public final int getId() {
      return id;
   }

   public KeyAttributes getKeyAttributes() {
      return attributes;
   }

   @Override
   public Object getAttribute(final String attribute) {
      return attributes.get(attribute);
   }

   public void setAttribute(final String attribute, final Object value) {
      attributes.put(attribute, value);
   }

   /** Another name for {@link #setAttribute(String, Object)} used by the generated panel types. */
   public void put(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   /** Another name for {@link #setAttribute(String, Object)} used by the generated classes. */
   public void setValue(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   /** Another name for {@link #setAttribute(String, Object)}. */
   public void setProperty(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   /** Another name for {@link #setAttribute(String, Object)}. */
   public void setOption(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   /** Another name for {@link #setAttribute(String, Object)}. */
   public void putAttribute(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   /** The descriptor of the class of the given object, which reads and writes this member by id. */
   protected static ContextAccess classOf(final MetadataTarget object) {
      assert Checks.check(object != null);
      final ContextAccess result = object.getObjectClass();
      assert Checks.check(result != null);
      return result;
   }

   @Override
   public String toString() {
      return (ownerClass == null ? "?" : ownerClass.getName()) + "." + name + "#" + id;
   }

   private final String name;
   private final int id;
   private final int flags;
   private final ContextAccess ownerClass;
   private final KeyAttributes attributes = new KeyAttributes();
}
