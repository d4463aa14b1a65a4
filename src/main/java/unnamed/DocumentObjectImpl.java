package unnamed;

/**
 * A state holder ({@code state_holder}); the class that {@link StateKind} creates.
 */
public class DocumentObjectImpl extends AbstractStateHolder implements StateDocument {

   protected DocumentObjectImpl() {
      clearState();
   }

   public static DocumentObjectImpl create() {
      return (DocumentObjectImpl) StateKind.DEFAULT.create();
   }
}
