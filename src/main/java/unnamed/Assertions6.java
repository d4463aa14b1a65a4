package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class Assertions6 extends Checks {
   /** The localization bundle of clipboard and drag-and-drop conversions. */
   public static final String LOCALIZATION_CATEGORY = Assertions.LOCALIZATION_DOMAIN;
}
