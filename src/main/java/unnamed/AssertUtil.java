package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class AssertUtil extends Checks {

    /** The localization bundle of the application's own texts. */
    public static final String localizationBundle = "app";
}
