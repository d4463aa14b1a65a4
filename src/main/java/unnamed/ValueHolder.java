package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.ValueHolder}.
 */
public interface ValueHolder extends com.drarovan.ramona.core.ValueHolder {
}
