package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class Assertions4 extends Checks {
}
