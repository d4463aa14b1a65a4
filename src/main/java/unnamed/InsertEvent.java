package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A document object placed at a time, with a value (a point, marker or event that lanes and timelines insert, find,
 * copy and order by time).
 */
public abstract class InsertEvent extends DocumentObject {

   protected InsertEvent() {
   }

   /** The time (in beats) at which the event lies. */
   public double time() {
      return time;
   }

   public void setTime(final double newTime) {
      assert Checks.check(!Double.isNaN(newTime));
      time = newTime;
   }

   public abstract double getValue();

   public abstract void setValue(double newValue);

   /** The value of the event (another name of {@link #getValue()}). */
   public double value() {
      return getValue();
   }

   @Override
   public InsertEvent copy() {
      return (InsertEvent) super.copy();
   }

   /** Registers the coming change of a double member with the change recorder (see {@link MetadataHolder}). */
   protected static void recordValueChange(final MemberDescriptor member, final MetadataHolder object,
                                           final double newValue) {
      recordChange(member, object, newValue);
   }

   /** Registers the coming change of a boolean member with the change recorder. */
   protected static void recordEnabledChange(final MemberDescriptor member, final MetadataHolder object,
                                             final boolean newValue) {
      recordChange(member, object, newValue);
   }

   private double time;
}
