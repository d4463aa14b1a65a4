package unnamed;

/** Another name for the assertion helper {@link Checks}. */
public class WidgetChecks extends Checks {
}
