/*
 * Converts a time range descriptor holding exactly one range into a new, empty TimeRangeData.
 * canConvert applies that one-range test, and convert builds the result without reading anything
 * from the descriptor.
 */
package unnamed;

final class TimeRangeDescriptorMatcher extends DataConverter {
   public boolean matches(TimeRangeDescriptor descriptor) {
      // Zero or several ranges make the descriptor unconvertible.
      return descriptor.getRanges().size() == 1;
   }

   protected TimeRangeData convertDescriptor(TimeRangeDescriptor descriptor) {
      return new TimeRangeData();
   }

   TimeRangeDescriptorMatcher() {
      super(TimeRangeDescriptor.class,TimeRangeData.class);
   }

   @Override
   protected TransferData convert(TransferData object) {
      return this.convertDescriptor((TimeRangeDescriptor)object);
   }

   @Override
   public boolean canConvert(TransferData descriptor) {
      return this.matches((TimeRangeDescriptor)descriptor);
   }
}
