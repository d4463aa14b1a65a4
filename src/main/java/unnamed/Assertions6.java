package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class Assertions6 extends Checks {
}
