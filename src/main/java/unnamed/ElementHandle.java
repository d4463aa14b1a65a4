package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link RamonaElement}
 * is one).
 */
public interface ElementHandle extends com.drarovan.ramona.core.MetadataTarget {
}
