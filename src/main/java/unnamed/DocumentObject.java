package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.DocumentObject}.
 */
public abstract class DocumentObject extends com.drarovan.ramona.core.DocumentObject {

   protected DocumentObject() {
   }
}
