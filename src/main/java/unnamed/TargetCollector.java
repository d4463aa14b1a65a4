package unnamed;

/** {@link com.drarovan.ramona.core.TargetCollector} under the name the sampler's resources use. */
public class TargetCollector extends com.drarovan.ramona.core.TargetCollector
{
   public static TargetCollector create()
   {
      return new TargetCollector();
   }
}
