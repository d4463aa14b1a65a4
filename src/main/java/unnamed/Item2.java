package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of a properties object (the properties of a slot, of a scene): a model class with an optional
 * list of items, whose member values are stored in the objects and read and written by member id. The generated
 * properties classes use two vocabularies for the same hooks: {@link #init()} / {@link #registerProperties()} list
 * the members, {@link #getInstanceClass()} / {@link #getItemClass()} name the Java class, {@link #createObject()} /
 * {@link #createDefault()} create the object, {@link #getDefaultName()} / {@link #getTitle()} give the name.
 */
public abstract class Item2 extends ContextAccess
{
   /** The members that the properties classes have listed. */
   public static final List FIELD_REGISTRY = new ArrayList();
   /** Another name for {@link #FIELD_REGISTRY}. */
   public static final List sampleReferenceHandle = FIELD_REGISTRY;

   protected Item2(final String name, final int id)
   {
      super(name, id);
   }

   // Setup

   @Override
   public void initialize()
   {
      if (!membersListed)
      {
         membersListed = true;
         init();
         registerProperties();
      }
      super.initialize();
   }

   private boolean membersListed;

   /** Lists the members into {@link #FIELD_REGISTRY}. */
   public void init()
   {
      collectFields(FIELD_REGISTRY);
   }

   /** Another name for {@link #init()}. */
   public void registerProperties()
   {
      addSettingsTo(sampleReferenceHandle);
   }

   @Override
   protected void collectFields(final List list)
   {
      super.collectFields(list);
      final ObjectListParameter items = getItemsField();
      if (items != null && !list.contains(items))
         addField(items, list);
   }

   /** Another name for {@link #collectFields(List)}. */
   protected void addSettingsTo(final List settings)
   {
      collectFields(settings);
   }

   /** Another name for {@link #setAttribute(String, Object)}. */
   public void setSetting(final String attribute, final Object value)
   {
      setAttribute(attribute, value);
   }

   @Override
   public void postInitialize()
   {
      super.postInitialize();
      postInit();
   }

   /** Called once the members are created; properties classes add their own steps. */
   public void postInit()
   {
      assert Checks.check(getName() != null);
   }

   // The class and its objects

   @Override
   public Class getInstanceClass()
   {
      return getItemClass();
   }

   /** Another name for {@link #getInstanceClass()}. */
   public Class getItemClass()
   {
      return getEntityClass();
   }

   @Override
   protected MetadataHolder createInstance()
   {
      return createDefault();
   }

   /** Another name for {@link #createObject()}; null: the object is created from its Java class. */
   protected MetadataHolder createDefault()
   {
      return null;
   }

   /** Whether objects of this class may be deleted by the user. */
   public boolean isDeletable()
   {
      return !isSingleton();
   }

   /** The name that new objects of this class get. */
   public String getDefaultName()
   {
      return getName();
   }

   /** Another name for {@link #getDefaultName()}. */
   public String getTitle()
   {
      return getDefaultName();
   }

   /** The list of items of the properties; null when they have none. */
   public ObjectListParameter getItemsField()
   {
      return null;
   }

   // Member values by id (stored in the objects)

   public MetadataHolder getValue(final DocumentItem item, final int id)
   {
      return (MetadataHolder) readStored(item, id);
   }

   public void setValue(final DocumentItem item, final int id, final MetadataHolder value)
   {
      writeStored(item, id, value, true);
   }

   protected void assignValue(final DocumentItem item, final int id, final MetadataHolder value)
   {
      writeStored(item, id, value, false);
   }

   public void initValue(final DocumentItem item, final int id, final MetadataHolder value)
   {
      writeStored(item, id, value, false);
   }

   protected void addListener(final DocumentItem item, final int id, final ValueListener3 listener)
   {
      addStoredListener(item, id, listener);
   }

   protected void removeListener(final DocumentItem item, final int id, final ValueListener3 listener)
   {
      removeStoredListener(item, id, listener);
   }

   public MetadataHolder getValue(final DocumentObject object, final int id)
   {
      return (MetadataHolder) readStored(object, id);
   }

   protected void assignValue(final DocumentObject object, final int id, final MetadataHolder value)
   {
      writeStored(object, id, value, false);
   }

   @Override
   public MetadataHolder getValue(final MetadataTarget target, final int id)
   {
      return (MetadataHolder) readStored(target, id);
   }

   public void setValue(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      writeStored(target, id, value, true);
   }

   public void initValue(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      writeStored(target, id, value, false);
   }

   protected void assignValue(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      writeStored(target, id, value, false);
   }

   protected void addListener(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      addStoredListener(target, id, listener);
   }

   protected void removeListener(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      removeStoredListener(target, id, listener);
   }
}
