package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class DeviceChecks extends Checks {
}
