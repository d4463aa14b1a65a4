package unnamed;

/** Another name for {@link Checks}, used by panels. */
public class PanelAssertions extends Checks {
}
