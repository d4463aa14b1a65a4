package unnamed;

import java.util.Objects;

/**
 * A reference, in a serialized document, to an object by its object id (a path of ids such as "4489/4488", or a name
 * that an element of the document gives to one of its objects, such as "input_summation_point").
 */
public class StringObjectReference {

   /** A reference to the object that the element names so. */
   public StringObjectReference(final PropertyElement scope, final String objectId) {
      assert Checks.check(scope != null && objectId != null);
      this.scope = scope;
      this.objectId = objectId;
   }

   public String getObjectId() {
      return objectId;
   }

   public void setObjectId(final String objectId) {
      assert Checks.check(objectId != null);
      this.objectId = objectId;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof StringObjectReference that && objectId.equals(that.objectId) && scope == that.scope;
   }

   @Override
   public int hashCode() {
      return Objects.hash(objectId, System.identityHashCode(scope));
   }

   @Override
   public String toString() {
      return "->" + objectId;
   }

   private final PropertyElement scope;
   private String objectId;
}
