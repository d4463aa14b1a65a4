package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a plain object class of the document (filters, settings objects): generated subclasses
 * list their members in {@link #initParameters()}, name the class of their items and create them.
 */
public abstract class ObjectClassDescriptor extends ContextAccess
{
   /** The members of all object classes, as each lists them when it is set up. */
   public static final List DEFAULT_PARAMETERS = new CopyOnWriteArrayList();

   protected ObjectClassDescriptor( final String name, final int id )
   {
      super( name, id );
   }

   /** Lists the members (called once, when the class is set up). */
   public void initParameters()
   {
      registerParameters( DEFAULT_PARAMETERS );
   }

   @Override
   public void initSuperClass()
   {
      initParameters();
   }

   /** Drops what the class computed from its objects. */
   public void resetState()
   {
      reset();
   }

   /** The Java class of the items. */
   public abstract Class getItemClass();

   @Override
   public Class getInstanceClass()
   {
      return getItemClass();
   }

   /** Whether objects of the class may be made now. */
   public boolean isAvailable()
   {
      return !isAbstract();
   }

   /** Whether changes of the objects are recorded for undo. */
   public boolean isRecordable()
   {
      return true;
   }

   /** A new item with its defaults. */
   public MetadataHolder createNewItem()
   {
      return create();
   }

   /** Makes a new item. */
   protected abstract MetadataHolder instantiateItem();

   @Override
   protected MetadataHolder createObject()
   {
      return instantiateItem();
   }
}
