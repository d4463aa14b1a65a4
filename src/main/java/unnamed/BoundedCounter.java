/*
 * An integer counter that is stepped by one through updateCount, with setValue asserting the value
 * never goes below zero.
 */
package unnamed;

public class BoundedCounter extends AbstractCounterBase implements Countable {
   public static BoundedCounter create() {
      BoundedCounter counter = new BoundedCounter();
      counter.initCounter();
      counter.setup();

      assert Checks.checkValid(counter.validate());

      return counter;
   }

   protected BoundedCounter() {
   }

   protected final void initCounter() {
      // Starts the counter from the reset state before setup runs.
      this.resetCounter();
   }

   public void increment() {
      this.updateCount(this.count + 1);
   }

   public void decrement() {
      this.updateCount(this.count - 1);
   }

   @Override
   protected void setValue(int value) {
      // The check runs only with assertions enabled; otherwise a negative value reaches the base
      // class unchecked.
      assert Checks.check(value >= 0);

      super.setValue(value);
   }
}
