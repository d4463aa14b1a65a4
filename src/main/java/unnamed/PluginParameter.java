package unnamed;

/**
 * A parameter of a plug-in device: the plug-in formats its displayed value itself, and tells when that text
 * changes.
 */
public interface PluginParameter {

   String getDisplayedValue();

   void addDisplayedValueListener(ValueListener listener);

   void removeDisplayedValueListener(ValueListener listener);
}
