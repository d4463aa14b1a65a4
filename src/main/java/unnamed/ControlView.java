package unnamed;

/**
 * The view of a hardware control bound in a context (what the controller shows for it: the binding of the control).
 */
public interface ControlView
{
}
