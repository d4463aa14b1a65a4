package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

/**
 * The class descriptor base of resources (samples, multisamples, sliced samples). Its members are collected once into
 * a list, and it names the category the resource belongs to.
 * <p>
 * Resource classes read and write their members through accessors typed on the object ({@link ModelObject},
 * {@link ResourceObject}); the generic accessors hand model objects to them, and what they don't handle falls back to
 * the members' stored values. The {@code ...Internal} setters notify without recording an edit, the {@code ...Field}
 * setters only store.
 */
public abstract class ResourceClass extends ContextAccess {

   /** The members collected by {@link #registerMembers()}. */
   protected static final List memberList = new ArrayList();

   protected ResourceClass(final String name, final int id) {
      super(name, id);
   }

   /** Collects the members of the class (generated classes collect into {@link #memberList}). */
   public void registerMembers() {
      collectMembers(memberList);
   }

   /** Adds the members of this class level; subclasses call super first, then add theirs. */
   protected void collectMembers(final List members) {
   }

   @Override
   public void initialize() {
      super.initialize();
      registerMembers();
   }

   /** The library category of resources of the class. */
   public String getCategory() {
      return "resource";
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Generic accessors, handed to the typed ones for model objects

   @Override
   public double getDouble(final MetadataTarget target, final int id) {
      return target instanceof ModelObject o ? getDouble(o, id) : super.getDouble(target, id);
   }

   @Override
   public void setDouble(final MetadataTarget target, final int id, final double value) {
      if (target instanceof ModelObject o) {
         setDouble(o, id, value);
      } else {
         super.setDouble(target, id, value);
      }
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      return target instanceof ModelObject o ? getBoolean(o, id) : super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      if (target instanceof ModelObject o) {
         setBoolean(o, id, value);
      } else {
         super.setBoolean(target, id, value);
      }
   }

   @Override
   public MetadataHolder getReference(final MetadataTarget target, final int id) {
      return target instanceof ModelObject o ? getReference(o, id) : super.getReference(target, id);
   }

   @Override
   public void setReference(final MetadataTarget target, final int id, final MetadataHolder value) {
      if (target instanceof ModelObject o) {
         setReference(o, id, value);
      } else {
         super.setReference(target, id, value);
      }
   }

   @Override
   public void addBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         addBooleanListener(o, id, listener);
      } else {
         super.addBooleanListener(target, id, listener);
      }
   }

   @Override
   public void removeBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         removeBooleanListener(o, id, listener);
      } else {
         super.removeBooleanListener(target, id, listener);
      }
   }

   @Override
   protected void addEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         addEventListener(o, id, listener);
      } else {
         super.addEventListener(target, id, listener);
      }
   }

   @Override
   protected void removeEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         removeEventListener(o, id, listener);
      } else {
         super.removeEventListener(target, id, listener);
      }
   }

   @Override
   protected void addReferenceListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         addReferenceListener(o, id, listener);
      } else {
         super.addReferenceListener(target, id, listener);
      }
   }

   @Override
   protected void removeReferenceListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ModelObject o) {
         removeReferenceListener(o, id, listener);
      } else {
         super.removeReferenceListener(target, id, listener);
      }
   }

   @Override
   protected Object createEvent(final MetadataTarget target, final int id, final Object[] arguments) {
      return target instanceof ModelObject o ? createEvent(o, id, arguments) : super.createEvent(target, id, arguments);
   }

   @Override
   public Object invokeAction(final MetadataTarget target, final int id, final List arguments) {
      return target instanceof ResourceObject r ? invokeAction(r, id, arguments)
            : super.invokeAction(target, id, arguments);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Typed accessors: resource classes override them with a switch over their member ids

   public double getDouble(final ModelObject object, final int id) {
      return super.getDouble(object, id);
   }

   public void setDouble(final ModelObject object, final int id, final double value) {
      super.setDouble(object, id, value);
   }

   public void setDoubleInternal(final ModelObject object, final int id, final double value) {
      writeStored(object, id, value, true);
   }

   protected void setDoubleField(final ModelObject object, final int id, final double value) {
      writeStored(object, id, value, false);
   }

   public void addDoubleListener(final ModelObject object, final int id, final ValueListener3 listener) {
      addStoredListener(object, id, listener);
   }

   public void removeDoubleListener(final ModelObject object, final int id, final ValueListener3 listener) {
      removeStoredListener(object, id, listener);
   }

   public boolean getBoolean(final ModelObject object, final int id) {
      return super.getBoolean(object, id);
   }

   public void setBoolean(final ModelObject object, final int id, final boolean value) {
      super.setBoolean(object, id, value);
   }

   public void setBooleanInternal(final ModelObject object, final int id, final boolean value) {
      writeStored(object, id, value, true);
   }

   protected void setBooleanField(final ModelObject object, final int id, final boolean value) {
      writeStored(object, id, value, false);
   }

   public void addBooleanListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.addBooleanListener(object, id, listener);
   }

   public void removeBooleanListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.removeBooleanListener(object, id, listener);
   }

   public MetadataHolder getReference(final ModelObject object, final int id) {
      return super.getReference(object, id);
   }

   public void setReference(final ModelObject object, final int id, final MetadataHolder value) {
      super.setReference(object, id, value);
   }

   public void setReferenceInternal(final ModelObject object, final int id, final MetadataHolder value) {
      writeStored(object, id, value, true);
   }

   protected void setReferenceField(final ModelObject object, final int id, final MetadataHolder value) {
      writeStored(object, id, value, false);
   }

   protected void addReferenceListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.addReferenceListener(object, id, listener);
   }

   protected void removeReferenceListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.removeReferenceListener(object, id, listener);
   }

   protected void addEventListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.addEventListener(object, id, listener);
   }

   protected void removeEventListener(final ModelObject object, final int id, final ValueListener3 listener) {
      super.removeEventListener(object, id, listener);
   }

   /** Fires an event member of the object to its listeners. */
   protected void fireEvent(final ModelObject object, final int id, final Object event) {
      fireEvent((MetadataTarget) object, id, event);
   }

   protected Object createEvent(final ModelObject object, final int id, final Object[] arguments) {
      return super.createEvent(object, id, arguments);
   }

   /** Performs an action member on the object (actions without a handler are reported to its listeners). */
   public Object performAction(final ModelObject object, final int id, final List arguments) {
      return invokeStoredAction(object, id, arguments);
   }

   public Object invokeAction(final ResourceObject object, final int id, final List arguments) {
      return object instanceof ModelObject o ? performAction(o, id, arguments)
            : super.invokeAction(object, id, arguments);
   }

   /** The value of a reference member of the object. */
   public MetadataHolder getReferenceValue(final ResourceObject object, final int id) {
      return super.getReference(object, id);
   }
}
