package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of a kind of rendering task ({@link RenderingNode}): it registers the task's fields, makes
 * task objects, and reads and writes their int and text members and invokes their functions through the typed
 * accessors that generated subclasses override for their own members. Members no subclass handles are kept as
 * stored values of the object.
 */
public abstract class AbstractRenderingTask extends ContextAccess {
   /** The fields of all rendering tasks, as each registers them. */
   public static final List<MemberDescriptor> FIELDS = new CopyOnWriteArrayList<>();

   private final List<MemberDescriptor> fields = new ArrayList<>();

   protected AbstractRenderingTask(final String name, final int id) {
      super(name, id);
   }

   /** Registers the fields of the task. */
   public void registerFields() {
      registerFields(FIELDS);
   }

   /** Adds the fields of the task to the list; the base task has none. */
   protected void registerFields(final List fields) {
      assert Checks.check(fields != null);
   }

   /** Adds the field to the list and to the task's fields. */
   @SuppressWarnings("unchecked")
   protected final void addField(final MemberDescriptor field, final List list) {
      assert Checks.check(field != null);
      if (!fields.contains(field)) {
         fields.add(field);
      }
      if (!list.contains(field)) {
         list.add(field);
      }
   }

   /** The class of the task objects. */
   public abstract Class getNodeClass();

   /** The group of tasks the task belongs to. */
   public String getCategory() {
      return "task";
   }

   @Override
   public Class getObjectClass() {
      return getNodeClass();
   }

   protected abstract RenderingNode createNode();

   protected MetadataHolder createHolder() {
      return createNode();
   }

   @Override
   protected MetadataHolder createInstance() {
      return createHolder();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Typed access; the base keeps the values of members that no subclass handles as stored values.

   public int getNodeIntField(final RenderingNode node, final int fieldId) {
      final Object value = readStored(node, fieldId);
      return value instanceof final Number n ? n.intValue() : 0;
   }

   protected void setNodeIntField(final RenderingNode node, final int fieldId, final int v) {
      writeStored(node, fieldId, v, false);
   }

   public int getHolderIntField(final MetadataHolder holder, final int fieldId) {
      return getNodeIntField((RenderingNode) holder, fieldId);
   }

   protected void setHolderIntField(final MetadataHolder holder, final int fieldId, final int v) {
      setNodeIntField((RenderingNode) holder, fieldId, v);
   }

   public int getTargetIntField(final MetadataTarget target, final int fieldId) {
      final Object value = readStored(target, fieldId);
      return value instanceof final Number n ? n.intValue() : 0;
   }

   protected void setTargetIntField(final MetadataTarget target, final int fieldId, final int v) {
      writeStored(target, fieldId, v, false);
   }

   public String getTargetStringField(final MetadataTarget target, final int fieldId) {
      final Object value = readStored(target, fieldId);
      return value == null ? null : value.toString();
   }

   protected void setTargetStringField(final MetadataTarget target, final int fieldId, final String v) {
      writeStored(target, fieldId, v, false);
   }

   public Object invokeTargetFunction(final MetadataTarget target, final int functionId, final List args) {
      return invokeStoredAction(target, functionId, args);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The entry points of the member descriptors, handed to the typed access.

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      if (type == int.class || type == Integer.class) {
         return getTargetIntField(target, memberId);
      }
      if (type == String.class) {
         return getTargetStringField(target, memberId);
      }
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type,
         final Object value) {
      final Object old;
      if (type == int.class || type == Integer.class) {
         old = getTargetIntField(target, memberId);
         setTargetIntField(target, memberId, value == null ? 0 : ((Number) value).intValue());
      } else if (type == String.class) {
         old = getTargetStringField(target, memberId);
         setTargetStringField(target, memberId, (String) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
         return;
      }
      if (!Objects.equals(old, value)) {
         holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, value));
      }
   }

   @Override
   public Object invokeAction(final MetadataTarget target, final int id, final List args) {
      return invokeTargetFunction(target, id, args);
   }
}
