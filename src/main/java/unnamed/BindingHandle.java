package unnamed;

/**
 * A binding of a hardware control (what a control factory makes for a control context), or the object that a
 * parameter is bound by.
 */
public interface BindingHandle {
}
