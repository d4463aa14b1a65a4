package unnamed;

/** The class descriptor of a {@link LookupContext} class, as the generated classes name it at that level. */
public interface LookupContextDescriptor extends ContextAccessor {
}
