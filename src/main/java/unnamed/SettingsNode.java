package unnamed;

/**
 * A class descriptor of objects with settings (a value and an enabled flag), under the name one level of the model
 * class hierarchy gives it.
 */
public interface SettingsNode extends ContextAccessor {
}
