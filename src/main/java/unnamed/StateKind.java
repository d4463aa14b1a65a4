package unnamed;

/**
 * The class descriptor of state holders ({@link DocumentObjectImpl}).
 */
public class StateKind extends ContextAccess implements StateType, StateCategory {

   public static final StateKind DEFAULT = new StateKind();

   private StateKind() {
      super("state_holder", 6007);
   }

   @Override
   public Class getInstanceClass() {
      return DocumentObjectImpl.class;
   }
}
