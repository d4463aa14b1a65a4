package unnamed;

/**
 * A target: a document object in which other objects are looked up ({@code target}); the class that
 * {@link ResetInfo} creates.
 */
public class Target extends AbstractTargetNode implements TargetRef, MutableTarget {

   protected Target() {
      markReady();
   }

   public static Target create() {
      return (Target) ResetInfo.INSTANCE.create();
   }

   /** A copy of this target. */
   @Override
   public Target createTarget() {
      return (Target) copy();
   }

   @Override
   public ResetInfo createFallback() {
      return ResetInfo.INSTANCE;
   }
}
