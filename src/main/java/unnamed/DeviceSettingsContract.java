/*
 * Declares no members of its own; it only extends SettingsContract.
 */
package unnamed;

public interface DeviceSettingsContract extends SettingsContract {
    
}
