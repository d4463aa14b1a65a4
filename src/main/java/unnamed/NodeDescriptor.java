package unnamed;

/**
 * The accessors of a ramona node under the names the levels of the model class hierarchy give them (every
 * {@link AbstractRamonaNode2} has them).
 */
public interface NodeDescriptor {

   KindInfo getKindInfo();

   ElementHandle getElementHandle();
}
