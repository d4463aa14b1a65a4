package unnamed;

/** The class descriptor of a {@link DocumentNode} class, as the generated classes name it at that level. */
public interface DocumentNodeDescriptor extends ContextAccessor {
}
