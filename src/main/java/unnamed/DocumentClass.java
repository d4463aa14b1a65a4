package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a document class that holds a list of items (properties of clips and notes): generated
 * subclasses set their parent in {@link #register()}, add attributes in {@link #collectAttributes(List)}, name the
 * element their objects are written as, and create their objects.
 */
public abstract class DocumentClass extends ContextAccess
{
   /** The root class of the model, the parent of document classes without another. */
   public static final ContextAccess ROOT = ClassRegistry.getInstance().getRootAccess();

   protected DocumentClass( final String name, final int id )
   {
      super( name, id );
   }

   /** Sets the parent class (called once, when the class is set up). */
   public abstract void register();

   @Override
   public void linkParent()
   {
      register();
   }

   /** Adds the class's attributes and members (called once, when the class is set up). */
   protected void collectAttributes( final List list )
   {
   }

   @Override
   protected void collectFields( final List list )
   {
      super.collectFields( list );
      collectAttributes( list );
   }

   /** The name of the element the objects are written as. */
   public String getElementName()
   {
      return getName();
   }

   /** The member holding the items; null for a class without items. */
   public ObjectListParameter getItemsField()
   {
      return null;
   }

   /** A new object of the class. */
   protected abstract MetadataHolder createInstance();

   @Override
   protected MetadataHolder createObject()
   {
      return createInstance();
   }
}
