package unnamed;

/**
 * Another name for the deep-copy singleton {@link com.drarovan.ramona.core.ObjectCopier}.
 */
public class ObjectCopier extends com.drarovan.ramona.core.ObjectCopier {

   private ObjectCopier() {
   }
}
