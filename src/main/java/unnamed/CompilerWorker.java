package unnamed;

/**
 * The handle of a device's view in a graphics context, as the device creates and finds it
 * ({@code createViewHandle}, {@code findViewHandle}).
 */
public interface CompilerWorker {
}
