package unnamed;

/**
 * A list member of a class descriptor that holds child nodes (the children of a branch or of a container node); it
 * is always a {@link MemberDescriptor}.
 */
public interface ListField {
}
