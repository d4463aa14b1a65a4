package unnamed;

import java.util.List;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of an edit operation class ({@link EditOperation}): generated subclasses set their super
 * class in {@link #initializeClass()}, finish in {@link #completeClass()}, and create their operation object.
 */
public abstract class OperationClassDescriptor extends ContextAccess
{
   /** The descriptor of the base class of all edit operations (not numbered by the product's schema: a negative id). */
   public static final OperationClassDescriptor OPERATION_BASE = new OperationClassDescriptor( "edit_operation", -1 )
   {
      @Override
      public void initializeClass()
      {
      }

      @Override
      public Class getInstanceClass()
      {
         return EditOperation.class;
      }

      @Override
      public boolean isAbstract()
      {
         return true;
      }

      @Override
      protected EditOperation createOperation()
      {
         throw new IllegalStateException( "edit_operation is abstract" );
      }

      @Override
      protected DocumentObject createInstance()
      {
         return createOperation();
      }
   };

   protected OperationClassDescriptor( final String name, final int id )
   {
      super( name, id );
   }

   /** Sets the super class (generated classes: {@code setSuperClass(OPERATION_BASE)}). */
   public abstract void initializeClass();

   /** Called when the members are made. */
   public void completeClass()
   {
   }

   @Override
   public void initialize()
   {
      initializeClass();
      super.initialize();
   }

   @Override
   protected void collectFields( final List list )
   {
      super.collectFields( list );
   }

   @Override
   public void postInitialize()
   {
      super.postInitialize();
      completeClass();
   }

   /** The kind of class, as the inventory lists it. */
   public String getCategory()
   {
      return "edit_operation";
   }

   /** A new operation of this class. */
   protected abstract EditOperation createOperation();

   /** A new object of this class (the operation). */
   protected abstract DocumentObject createInstance();

   @Override
   protected MetadataHolder createObject()
   {
      return createInstance();
   }
}
