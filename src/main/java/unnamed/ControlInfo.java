package unnamed;

/**
 * A class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of an
 * item, {@link BaseItem#getControlInfo()}).
 */
public interface ControlInfo
{
}
