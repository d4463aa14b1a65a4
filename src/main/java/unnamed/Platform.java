package unnamed;

/** The platform facts (see {@link com.drarovan.base.platform.Platform}), under the name used in this package. */
public class Platform extends com.drarovan.base.platform.Platform
{
   private Platform()
   {
   }
}
