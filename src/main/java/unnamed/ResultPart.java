package unnamed;

/**
 * A result that can be one part of a {@link CombinedResult}.
 */
public interface ResultPart extends Result {
}
