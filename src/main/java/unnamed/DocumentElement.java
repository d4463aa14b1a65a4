package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.DocumentElement}.
 */
public interface DocumentElement extends com.drarovan.ramona.core.DocumentElement {
}
