package unnamed;

public interface SettingsAccessor extends SettingsBase {
}
