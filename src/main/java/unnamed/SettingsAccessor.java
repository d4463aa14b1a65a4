/*
 * Declares a subclass of SettingsBase that adds nothing and inherits everything unchanged.
 */
package unnamed;

public class SettingsAccessor extends SettingsBase {
}
