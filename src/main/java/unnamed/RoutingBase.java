package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a source or target of the routing (note sources, audio sources): generated subclasses
 * list their members in {@link #initParameters()}, finish in {@link #finishInit()}, name the class of their objects
 * and create them.
 */
public abstract class RoutingBase extends ContextAccess
{
   /** The members of all routing classes, as each lists them when it is set up. */
   public static final List DEFAULT_PARAMETERS = new CopyOnWriteArrayList();

   protected RoutingBase( final String name, final int id )
   {
      super( name, id );
   }

   /** Lists the members (called once, when the class is set up). */
   public void initParameters()
   {
      collectParameters( DEFAULT_PARAMETERS );
   }

   /** Called once the members are made. */
   public void finishInit()
   {
   }

   @Override
   public void initSuperClass()
   {
      initParameters();
   }

   @Override
   public void postInitialize()
   {
      super.postInitialize();
      finishInit();
   }

   /** The Java class of the objects. */
   public abstract Class getStateClass();

   @Override
   public Class getInstanceClass()
   {
      return getStateClass();
   }

   /** Whether the user edits the objects of the class. */
   public boolean isEditable()
   {
      return true;
   }

   /** The kind of class, as the inventory lists it. */
   public String getCategory()
   {
      return "routing";
   }

   /** A new object of the class. */
   protected abstract MetadataHolder createHolder();

   @Override
   protected MetadataHolder createObject()
   {
      return createHolder();
   }
}
