package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.serial.DocumentReader;

/**
 * A binding: a model object that holds bound values ({@link ValueTarget}), each under a key ({@link PropertyKey}) of
 * its class ({@link BindingKeys}), plus plain data ({@link BindingData}). A binding kind creates and binds its values
 * in {@link #initialize()}; the values are the binding's children for the model (copies, disposal, documents).
 */
public abstract class BindingBase extends MetadataHolder
{
   private boolean initialized;
   private BindingData data;

   protected BindingBase()
   {
   }

   /** Creates the binding's values (a binding kind adds its own after calling this). */
   protected void initialize()
   {
      assert Checks.check(!initialized);
      initialized = true;
   }

   /** Sets the binding up (once): creates and binds its values. */
   public final void setUp()
   {
      if (!initialized)
         initialize();
   }

   /**
    * Takes up the state that a document reader restored into this binding: the bound values found under its keys are
    * bound to it again. A binding kind creates, after this, the values that the document did not have.
    */
   public void readFrom(final DocumentReader reader) throws InvalidDocumentException
   {
      if (reader == null)
         throw new InvalidDocumentException("no document reader to read the binding " + this + " from");
      initialized = true;
      for (final Owner2 relation : getObjectClass().getChildRelations())
      {
         final Object stored = getStoredValue(relation.getId());
         if (stored instanceof final ValueTarget value && relation instanceof final PropertyKey key
            && value.getParent() != this)
            value.bind(key, this);
      }
   }

   /** The class descriptor of the binding (its keys). */
   public abstract BindingKeys getBindingKeys();

   @Override
   public ContextAccess getContextAccess()
   {
      return getBindingKeys();
   }

   public MetadataHolderKeys getMetadataHolderKeys()
   {
      return getBindingKeys();
   }

   public MetadataTargetKeys getMetadataTargetKeys()
   {
      return getBindingKeys();
   }

   /** The plain data of the binding (created on first use by {@link #createData()}). */
   public BindingData getData()
   {
      if (data == null)
         data = createData();
      return data;
   }

   protected BindingData createData()
   {
      return new BindingData();
   }

   public BindingBase copyBinding()
   {
      return (BindingBase) copy();
   }

   /**
    * Registers, before the owner's value under the key changes, the new value with the change recorder of the
    * owner's engine; an owning key (the new value becomes the owner's child) must get a value that no other object
    * holds.
    */
   protected void fireBeforeChange(final PropertyKey key, final MetadataTarget owner, final Object newValue,
                                   final boolean owning)
   {
      assert Checks.check(key != null && owner instanceof MetadataHolder);
      assert Checks.check(!owning || !(newValue instanceof final MetadataHolder child) || child.getParent() == null
         || child.getParent() == owner);
      recordChange(key, (MetadataHolder) owner, newValue);
   }

   /** Keeps the value, just bound to this binding, under its key (where the model finds the binding's children). */
   protected void attach(final ValueTarget value)
   {
      assert Checks.check(value != null && value.getOwner() == this && value.getKey() != null);
      holdValue(value);
      registerChild(value);
   }

   /** Keeps the value under its key; called when the value is bound to this binding. */
   void holdValue(final ValueTarget value)
   {
      putStoredValue(value.getKey().getId(), value);
   }

   /** Drops the value from under the key, if it is still the one held there; called when the value is released. */
   void releaseValue(final PropertyKey key, final ValueTarget value)
   {
      if (getStoredValue(key.getId()) == value)
         putStoredValue(key.getId(), null);
   }
}
