package unnamed;

/**
 * The context a hardware control is bound in: the parameter it shows and changes.
 */
public interface ControlContext extends BindingContext
{
}
