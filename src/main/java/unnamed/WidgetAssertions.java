package unnamed;

/** The assertion helper {@link Checks} under the name the widget code uses. */
public class WidgetAssertions extends Checks {
}
