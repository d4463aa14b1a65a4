package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** Reads and writes one value (a member) of model objects of one kind. */
public interface ValueAccessor {

   Object get(MetadataHolder object);

   void set(MetadataHolder object, Object value);

   /** The accessor of the member stored under the given id ({@link MetadataHolder#getStoredValue}). */
   static ValueAccessor ofMember(final int memberId) {
      return new ValueAccessor() {
         @Override
         public Object get(final MetadataHolder object) {
            return object.getStoredValue(memberId);
         }

         @Override
         public void set(final MetadataHolder object, final Object value) {
            object.putStoredValue(memberId, value);
            object.fireMemberChanged(memberId, value);
         }
      };
   }
}
