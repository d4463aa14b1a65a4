package unnamed;

import java.util.Objects;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A member of a generic device ({@link AbstractDevice}) as an object of its own: the device creates one per member
 * ({@code createVolume()}, {@code createPan()}, ...) and attaches it under the member's descriptor of
 * {@link DeviceConstants}. It keeps the member's value; a change is told to the listeners of the member on the device.
 * The names {@code VolumeProperty}, {@code PanProperty}, ... {@code UndoProperty} are this class.
 */
public class DeviceProperty {

   public DeviceProperty() {
      this(null);
   }

   public DeviceProperty(final Object initialValue) {
      this.value = initialValue;
   }

   /** Attaches this property to the device under the member; the device then holds it as that member's value. */
   public void attach(final ObjectProperty member, final MetadataHolder owner) {
      assert Checks.check(member != null && owner != null);
      assert Checks.check(this.owner == null || this.owner == owner);
      this.member = member;
      this.owner = owner;
      member.setRawValue(owner, this);
   }

   public Object get() {
      return value;
   }

   /** Sets the value; when attached, the change is recorded and told to the member's listeners on the device. */
   public void set(final Object newValue) {
      if (Objects.equals(value, newValue)) {
         return;
      }
      final Object oldValue = value;
      value = newValue;
      if (owner != null) {
         owner.fireMemberChanged(member.getId(), new ValueContext(owner, member, oldValue, newValue));
      }
   }

   @Override
   public String toString() {
      return (member == null ? "unattached" : member.getName()) + "=" + value;
   }

   private ObjectProperty member;
   private MetadataHolder owner;
   private Object value;
}
