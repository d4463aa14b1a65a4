package unnamed;

/**
 * A member handle of a setting (an enum member) of a model object.
 */
public interface SettingValue {

   EnumParameter getSetting();
}
