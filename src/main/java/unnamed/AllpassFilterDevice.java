/*
 * Builds a device node named "Allpass" with an input, two numeric parameters and an output. create
 * runs init, then setup, then asserts the device validates.
 */
package unnamed;

public class AllpassFilterDevice extends DeviceModel implements DeviceNode {
   public static AllpassFilterDevice create() {
      AllpassFilterDevice device = new AllpassFilterDevice();
      device.init();
      device.setup();

      assert Checks.checkValid(device.validate());

      return device;
   }

   protected AllpassFilterDevice() {
   }

   protected final void init() {
      super.initDevice();
      this.initDefaults();
   }

   @Override
   public void setup() {
      super.setup();
      this.setName("Allpass");
   }

   /**
    * The input is added first and the output set last, with Time (0 to 0.1 seconds, default 0.05)
    * and Coefficient (-1 to 1, default 0), both linear, in between.
    */
   @Override
   protected void buildParameters() {
      this.add(ParameterFactory.createInput(this.getNodeId(), this.getOwner()));
      this.add(NumberParameter.create("Time", NormalizedValue.range(0.0D, 0.1D, 0.05D, Scaling.LINEAR, Unit.SECONDS), this.getOwner()));
      this.add(NumberParameter.create("Coefficient", NormalizedValue.range(-1.0D, 1.0D, 0.0D, Scaling.LINEAR, Unit.NONE), this.getOwner()));
      this.setOutput(ParameterFactory.createOutput(this.getNodeId(), this.getOwner()));
   }
}
