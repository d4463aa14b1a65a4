package unnamed;

/** Marker for the settings contracts of a component (device settings, track settings). */
public interface SettingsContract {
}
