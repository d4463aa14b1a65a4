/*
 * Marker subtype of SettingsSource that adds no methods of its own.
 */
package unnamed;

public interface RenderSettingsSource extends SettingsSource {
}
