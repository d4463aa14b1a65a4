package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of {@link FileResult} (a file that a library search found): abstract, with the path of the
 * file as its member; the kinds of file result (templates, ...) are its subclasses.
 */
public class FileResultType extends ContextAccess
{
   public static final FileResultType INSTANCE = new FileResultType("drarovan_file_result", 1647);

   public static final int PATH_ID = 16470;

   private static StringDescriptor pathDescriptor;

   protected FileResultType(final String name, final int id)
   {
      super(name, id);
   }

   /** The path of the found file. */
   public StringDescriptor getPathDescriptor()
   {
      if (pathDescriptor == null)
         pathDescriptor = new StringDescriptor("path", PATH_ID, FileResultType.INSTANCE, "", 264);
      return pathDescriptor;
   }

   @Override
   public void initSuperClass()
   {
      initSuperType();
   }

   /** Sets the super type (subclasses override; the base type has none). */
   public void initSuperType()
   {
   }

   public void setSuperType(final ContextAccess superType)
   {
      setSuperClass(superType);
   }

   @Override
   protected void collectFields(final List fields)
   {
      addField(getPathDescriptor(), fields);
   }

   @Override
   public void postInitialize()
   {
      setupType();
   }

   /** Called once the members are made (subclasses add their own setup). */
   public void setupType()
   {
      getPathDescriptor();
   }

   @Override
   public Class getObjectClass()
   {
      return FileResult.class;
   }

   /** Whether the type has no objects of its own. */
   public boolean isAbstractType()
   {
      return true;
   }

   @Override
   public boolean isAbstract()
   {
      return isAbstractType();
   }

   /** Makes an object of this type (subclasses with objects override it). */
   protected MetadataHolder newObject()
   {
      throw new IllegalStateException("the type " + getName() + " is abstract");
   }

   @Override
   protected MetadataHolder createObject()
   {
      return newObject();
   }
}
