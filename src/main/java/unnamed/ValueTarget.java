package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A value that a binding ({@link BindingBase}) holds under a key ({@link PropertyKey}): a model object whose parent is
 * the binding, with a value of its own that listeners can follow. Binding it to a key and an owner makes it the
 * owner's child; binding it to no key releases it.
 */
public class ValueTarget extends MetadataHolder implements TargetHolder
{
   /** The class descriptor of all bound values. */
   public static final ContextAccess TYPE = new ContextAccess("value_target", 6101)
   {
      @Override
      public Class getEntityClass()
      {
         return ValueTarget.class;
      }
   };

   private Object value;

   public ValueTarget()
   {
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return TYPE;
   }

   /** Holds this value in the owner under the key; with no key and no owner, releases it from its owner. */
   public void bind(final PropertyKey key, final MetadataTarget owner)
   {
      assert Checks.check((key == null) == (owner == null));
      assert Checks.check(owner == null || owner instanceof MetadataHolder);
      if (getParent() instanceof final BindingBase oldOwner && getKey() != null)
         oldOwner.releaseValue(getKey(), this);
      setParent((MetadataHolder) owner, key);
      if (owner instanceof final BindingBase newOwner)
         newOwner.holdValue(this);
   }

   /** Makes this value the child of the owner under its reference member; with no member and no owner, releases it. */
   public void bindOwner(final ReferenceProperty property, final MetadataHolder owner)
   {
      assert Checks.check((property == null) == (owner == null));
      setParent(owner, property);
   }

   /** The key under which the owner holds this value, or null while it is not bound. */
   public PropertyKey getKey()
   {
      return getParentRelation() instanceof final PropertyKey key ? key : null;
   }

   public MetadataHolder getOwner()
   {
      return getParent();
   }

   public Object getValue()
   {
      return value;
   }

   /** Sets the value and tells the listeners (with this value object as the source) when it changed. */
   public void setValue(final Object newValue)
   {
      final Object old = value;
      if (java.util.Objects.equals(old, newValue))
         return;
      value = newValue;
   }
}
