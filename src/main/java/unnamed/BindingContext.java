package unnamed;

/**
 * What a binding binds to: the parameter (a member handle) that a control or model shows and changes.
 */
public interface BindingContext {

   Object getParameter();
}
