package unnamed;

/**
 * A handle on an integer option member of an object (one of a set of numbered choices); a
 * {@link com.drarovan.ramona.core.ColorResolver} gives the color of its choices.
 */
public interface IntegerOptionParameter extends com.drarovan.ramona.core.Parameter {
}
