package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The mapping of a hardware control to a parameter: the parameter, and the part of its normalized range (minimum
 * and maximum, 0..1) that the control's travel covers.
 */
public class HardwareControl extends MetadataHolder {
   static final int MIN_NORMALIZED_VALUE_ID = 10673;
   static final int MAX_NORMALIZED_VALUE_ID = 10674;

   ObjectContext parameter;
   double minNormalizedValue = 0.0;
   double maxNormalizedValue = 1.0;

   public static HardwareControl create() {
      return new HardwareControl();
   }

   protected HardwareControl() {
   }

   @Override
   public ContextAccess getContextAccess() {
      return HardwareControlMapping.INSTANCE;
   }

   public MetadataHolder getParameter() {
      return (MetadataHolder) parameter;
   }

   public double toMinNormalizedValue() {
      return minNormalizedValue;
   }

   public double toMaxNormalizedValue() {
      return maxNormalizedValue;
   }

   /** Sets the minimum as an edit (recorded for undo), telling the listeners. */
   public void setMinNormalizedValue(final double value) {
      recordChange(HardwareControlMapping.INSTANCE.minNormalizedValue(), this, value);
      updateMinNormalizedValue(value);
   }

   /** Sets the maximum as an edit (recorded for undo), telling the listeners. */
   public void setMaxNormalizedValue(final double value) {
      recordChange(HardwareControlMapping.INSTANCE.maxNormalizedValue(), this, value);
      updateMaxNormalizedValue(value);
   }

   /** Sets the minimum without recording it (when restoring), telling the listeners. */
   public void updateMinNormalizedValue(final double value) {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      final double old = minNormalizedValue;
      if (old != value) {
         minNormalizedValue = value;
         fireMemberChanged(MIN_NORMALIZED_VALUE_ID, new ValueContext(this, HardwareControlMapping.INSTANCE.minNormalizedValue(), old, value));
      }
   }

   /** Sets the maximum without recording it (when restoring), telling the listeners. */
   public void updateMaxNormalizedValue(final double value) {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      final double old = maxNormalizedValue;
      if (old != value) {
         maxNormalizedValue = value;
         fireMemberChanged(MAX_NORMALIZED_VALUE_ID, new ValueContext(this, HardwareControlMapping.INSTANCE.maxNormalizedValue(), old, value));
      }
   }

   public void addMinNormalizedValueListener(final DoubleValueListener listener) {
      addMemberListener(MIN_NORMALIZED_VALUE_ID, listener);
   }

   public void removeMinNormalizedValueListener(final DoubleValueListener listener) {
      removeMemberListener(MIN_NORMALIZED_VALUE_ID, listener);
   }

   public void addMaxNormalizedValueListener(final DoubleValueListener listener) {
      addMemberListener(MAX_NORMALIZED_VALUE_ID, listener);
   }

   public void removeMaxNormalizedValueListener(final DoubleValueListener listener) {
      removeMemberListener(MAX_NORMALIZED_VALUE_ID, listener);
   }
}
