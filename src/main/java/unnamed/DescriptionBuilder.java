package unnamed;

/**
 * Receives the localized description of a task: the bundle and key of its text.
 */
public interface DescriptionBuilder {

    void visitLocalizationKey(String bundle, String key);
}
