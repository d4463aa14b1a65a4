package unnamed;

import com.drarovan.ramona.core.CopyService;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractStateHolder extends StateBase implements StateInterface {
   protected AbstractStateHolder() {
   }

   protected final void clearState() {
   }

   /**
    * Works only when the runtime object is a DocumentObjectImpl, or the cast throws
    * ClassCastException.
    */
   public DocumentObjectImpl toDocumentObject() {
      return (DocumentObjectImpl)CopyService.getInstance().copy((DocumentObjectImpl)this);
   }

   public StateKind defaultKind() {
      return StateKind.DEFAULT;
   }

   @Override
   public ValueTypeInfo getValueType() {
      return this.defaultKind();
   }

   @Override
   public MetadataTarget copyAsTarget() {
      return this.toDocumentObject();
   }

   @Override
   public ResetType getResetType() {
      return this.defaultKind();
   }

   @Override
   public Object clone() {
      return this.toDocumentObject();
   }

   /**
    * kind and kindFor return the same StateKind.DEFAULT value under two different interface types.
    */
   @Override
   public StateType kind() {
      return this.defaultKind();
   }

   @Override
   public StateBase asBase() {
      return this.toDocumentObject();
   }

   @Override
   public StateCategory kindFor() {
      return this.defaultKind();
   }

   @Override
   public StateDocument asDocument() {
      return this.toDocumentObject();
   }

   @Override
   public MetadataHolder copyAsHolder() {
      return this.toDocumentObject();
   }
}
