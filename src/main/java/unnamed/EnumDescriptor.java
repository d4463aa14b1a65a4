package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of one item of a model enum type: the item, its type's name and id, and the key attributes under
 * which documents and dumps name the item (type, name, id). The enum type gives each of its items one.
 */
public class EnumDescriptor implements ResourceDescriptor
{
   private final String typeName;
   private final int typeId;
   private final ExternalReference constant;
   private final KeyAttributes attributes = new KeyAttributes();

   public EnumDescriptor(final String typeName, final int typeId, final ExternalReference constant)
   {
      assert Checks.check(typeName != null && constant != null);
      this.typeName = typeName;
      this.typeId = typeId;
      this.constant = constant;
      attributes.put("type", typeName);
      attributes.put("name", constant.getName());
      attributes.put("id", constant.getId());
   }

   /** The item described. */
   public ExternalReference getConstant()
   {
      return constant;
   }

   /** The item described (another name of {@link #getConstant()}). */
   public ExternalReference getValue()
   {
      return constant;
   }

   @Override
   public KeyAttributes getKeyAttributes()
   {
      return attributes;
   }

   @Override
   public String toString()
   {
      return typeName + "." + constant.getName();
   }
}
