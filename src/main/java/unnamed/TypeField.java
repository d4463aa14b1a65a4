package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A field of a metadata type: its name, its tag (unique in the type), its flags and its named attributes. */
public abstract class TypeField
{
   protected TypeField( final String name, final int tag, final MetadataTypeBase owner, final int flags )
   {
      assert Checks.check( name != null && tag != 0 && owner != null );
      this.name = name;
      this.tag = tag;
      this.owner = owner;
      this.flags = flags;
   }

   public String getName()
   {
      return name;
   }

   public int getTag()
   {
      return tag;
   }

   public MetadataTypeBase getOwner()
   {
      return owner;
   }

   /** The Java type of the field's values. */
   public abstract Class<?> getValueClass();

   public abstract Object getDefaultValue();

   public void setAttribute( final String attribute, final Object value )
   {
      attributes.put( attribute, value );
   }

   @Override
   public String toString()
   {
      return owner.getName() + "." + name;
   }

   private final String name;
   private final int tag;
   private final MetadataTypeBase owner;
   private final int flags;
   private final Map<String, Object> attributes = new LinkedHashMap<>();
}
