package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class ModelChecks extends Checks {
}
