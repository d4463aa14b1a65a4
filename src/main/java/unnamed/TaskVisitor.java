package unnamed;

/**
 * Receives the localized description of a task (see {@link DescriptionBuilder}).
 */
public interface TaskVisitor extends DescriptionBuilder {
}
