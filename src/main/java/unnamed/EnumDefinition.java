package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of an enum type of the model ("float_core.loop_mode"): its items in order, found by name or id.
 */
public final class EnumDefinition<E extends Enum<E> & ExternalReference> implements ResourceDescriptor
{
   public EnumDefinition( final String path, final Class<E> enumClass )
   {
      assert Checks.check( path != null && !path.isEmpty() );
      this.path = path;
      this.items = List.of( enumClass.getEnumConstants() );
      attributes.put( "name", path );
   }

   public List<E> getItems()
   {
      return items;
   }

   public int getItemCount()
   {
      return items.size();
   }

   /** @return The item of the name, or null */
   public E find( final String name )
   {
      for( final E item : items )
      {
         if( item.getName().equals( name ) )
            return item;
      }
      return null;
   }

   @Override
   public KeyAttributes getKeyAttributes()
   {
      return attributes;
   }

   private final String path;
   private final List<E> items;
   private final KeyAttributes attributes = new KeyAttributes();
}
