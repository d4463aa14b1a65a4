package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A node of the ramona object model (the level of the model class hierarchy that {@link AbstractRamonaNode2}
 * extends).
 */
public abstract class RamonaNode extends DocumentObject {

   protected RamonaNode() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract KindDescriptor getKindDescriptor();

   /** A copy of this node. */
   public RamonaNode getNode() {
      return (RamonaNode) copy();
   }
}
