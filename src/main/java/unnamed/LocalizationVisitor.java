package unnamed;

/**
 * Receives the localization key of a description (a task's, a conversion's) and the bundle (message source or its
 * name) the key belongs to; {@link Localizer#localize(Object, String, Object...)} gives the text.
 */
public interface LocalizationVisitor
{
   void visitLocalizationKey(Object bundle, String key);
}
