/*
 * Holds one sample parameter's range, slot and value, and forwards level, offset, pan and gain
 * changes to its target, keyed by the parameter's index. The constructor copies the bounds and
 * timestamp from the SampleInfo, then pushes the starting value to the target.
 */
package unnamed;

import com.drarovan.base.sound.SoundUtil;

class SampleParameter {
   final double minValue;
   final double maxValue;

   private final SampleParameterTarget target;
   long timestamp;
   int voice;
   double currentValue;
   int index;
   int slot;
   double defaultValue;
   float value;
   double scale;
   public boolean enabled;
   public double amount;

   public SampleParameter(SampleParameterTarget target, int slot, int index, float value, double scale, SampleInfo info) {
      // These checks run only when the JVM is started with assertions enabled.
      assert AssertUtil.isTrue(SoundUtil.isValid(index));
      assert AssertUtil.isTrue(info != null);

      this.target = target;
      this.slot = slot;
      this.index = index;
      this.value = value;
      this.scale = scale;
      this.minValue = info.getMinimum();
      this.maxValue = info.getMaximum();
      this.currentValue = value;
      this.timestamp = info.getTimestamp();
      this.voice = index;
      this.target.setInitialValue(index, value);
   }
   
   public void setLevel(float value) {
      // Level goes through ClampUtil.clamp with bounds 0 and 1.
      target.setLevel(index, ClampUtil.clamp(value, 0F, 1F));
   }

   public void setOffset(float value) {
      target.setOffset(index, value);
   }

   public void setPan(float value) {
      // Pan uses bounds -1 and 1 instead.
      target.setPan(index, ClampUtil.clamp(value, -1F, 1F));
   }

   public void setGain(float value) {
      target.setGain(index, value);
   }
}
