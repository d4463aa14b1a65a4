package unnamed;

/** Connecting two components would make the signal flow go round in a cycle (feedback). */
public class CycleException extends Exception {
   private final transient Object source;
   private final transient Object target;

   public CycleException(final Object source, final Object target) {
      super("Connecting " + source + " to " + target + " would create a feedback cycle");
      this.source = source;
      this.target = target;
   }

   public Object getSource() {
      return source;
   }
}
