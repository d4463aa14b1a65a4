package unnamed;

/**
 * Data made of vectors of numbers (e.g. {@link FloatVectorValue}).
 */
public interface VectorData {

   String describe();
}
