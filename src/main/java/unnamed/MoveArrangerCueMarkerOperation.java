/*
 * Describes a concrete edit operation class through a single descriptor instance. It passes a
 * class name and numeric id to its base and places itself under OPERATION_BASE. It marks itself
 * with the not_engine attribute while fields are collected. Both factory hooks return a fresh
 * MoveCueMarkerOperation, the type that getInstanceClass reports.
 */
package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import java.util.List;

public class MoveArrangerCueMarkerOperation extends OperationClassDescriptor {

   /**
    * Because the constructor is private, this is the only descriptor of this class.
    */
   public static final MoveArrangerCueMarkerOperation INSTANCE = new MoveArrangerCueMarkerOperation();


   private MoveArrangerCueMarkerOperation() {
      super("move_arranger_cue_marker_operation", 5565);
   }

   @Override
   public void initializeClass() {
      this.setSuperClass(OPERATION_BASE);
   }

   @Override
   protected void collectFields(List fields) {
      super.collectFields(fields);
      // Set after the inherited fields are collected; this class adds no fields of its own.
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void completeClass() {
      super.completeClass();
   }

   @Override
   public Class getInstanceClass() {
      return MoveCueMarkerOperation.class;
   }

   /**
    * Each call builds a new operation object. createOperation and createInstance both delegate
    * here, so they always yield the same type.
    */
   protected MoveCueMarkerOperation createOperationEngine() {
      return new MoveCueMarkerOperation();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "edit_operation";
   }

   @Override
   protected EditOperation createOperation() {
      return this.createOperationEngine();
   }

   @Override
   protected DocumentObject createInstance() {
      return this.createOperationEngine();
   }
}
