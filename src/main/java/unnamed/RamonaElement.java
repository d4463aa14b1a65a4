package unnamed;

/**
 * An element of the ramona object model ({@code ramona_element}); the class that {@link NodeKind} creates.
 */
public class RamonaElement extends AbstractRamonaNode2 implements ElementHandle {

   protected RamonaElement() {
      finishInit();
   }

   public static RamonaElement create() {
      return (RamonaElement) NodeKind.DEFAULT.create();
   }
}
