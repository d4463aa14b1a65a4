/*
 * Builds a test fixture with input ports A and B and output port X. The static create method runs
 * base initialization, then default setup, then completion, in that order. When assertions are
 * enabled, it also checks that the result is consistent.
 */
package unnamed;

public class ClipTestFixture extends FixtureBase implements TestFixture {

   public static ClipTestFixture create() {
      ClipTestFixture fixture = new ClipTestFixture();
      fixture.initializeFixture();
      fixture.completeInitialization();

      assert InvariantSupport.checkInvariant(fixture.isConsistent());

      return fixture;
   }

   /**
    * Protected, so callers outside the package or subclasses go through create, which runs every
    * initialization step.
    */
   protected ClipTestFixture() {}

   protected final void initializeFixture() {
      super.initializeBase();
      this.setupDefaults();
   }

   @Override
   protected void createPorts() {
      this.addInput(PortFactory.input("A", this.getPortContext()));
      this.addInput(PortFactory.input("B", this.getPortContext()));
      this.addOutput(PortFactory.output("X", this.getPortContext()));
   }
}
