package unnamed;

import java.util.Arrays;
import java.util.List;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * The open transaction of a document (its undo step in progress) as the objects of the document use it: values they
 * set through it are set and recorded in the step, and events they dispatch through it reach the listeners of the
 * event member.
 */
public final class ValueTransaction {

   private ValueTransaction(final EventSink document) {
      this.document = document;
   }

   /** The open transaction of the document the object belongs to, or {@code null} when none is open. */
   public static ValueTransaction of(final MetadataHolder object) {
      assert Checks.check(object != null);
      final Engine engine = object.getEngine();
      if (engine != null && engine.getDocument() instanceof EventSink document && document.isDispatching()) {
         return new ValueTransaction(document);
      }
      return null;
   }

   /** Sets the member of the object to the value, as a change of the open step. */
   public void put(final AttributeDescriptor member, final MetadataHolder object, final Object value) {
      assert Checks.check(member != null && object != null);
      assert Checks.check(document.isDispatching());
      member.setValue(object, value);
   }

   /** Fires the event member of the object with the arguments ({@code null}: none) to the member's listeners. */
   public void dispatch(final MemberDescriptor event, final MetadataHolder object, final Object[] arguments) {
      assert Checks.check(event != null && object != null);
      final List<Object> values = arguments == null ? List.of() : Arrays.asList(arguments);
      object.fireMemberChanged(event.getId(), new ValueContext(object, event, null, values));
   }

   private final EventSink document;
}
