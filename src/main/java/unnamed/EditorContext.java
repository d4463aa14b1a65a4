package unnamed;

/** What the drag actions of an editor (arranger, clip editor) edit through: the factory of their edits. */
public class EditorContext
{
   private final OperationFactory operationFactory;

   public EditorContext(final OperationFactory operationFactory)
   {
      assert Checks.check(operationFactory != null);
      this.operationFactory = operationFactory;
   }

   public OperationFactory getOperationFactory()
   {
      return operationFactory;
   }
}
