package unnamed;

import java.util.List;

/** The type of records ({@link com.drarovan.ramona.core.TupleRecord}): its name and the names of its fields, in order. */
public class RecordType
{
   public RecordType(final String name, final String... fieldNames)
   {
      assert Checks.check(name != null);
      this.name = name;
      this.fieldNames = List.of(fieldNames);
   }

   public String getName()
   {
      return name;
   }

   @Override
   public String toString()
   {
      return name + fieldNames;
   }

   private final String name;
   private final List<String> fieldNames;
}
