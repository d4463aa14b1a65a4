package unnamed;

/**
 * An object that can be bound to the parameter of a binding context (a control, a model binding).
 */
public interface Bindable {

   /** Binds to the context; the result is the object that now stands for the binding. */
   Bindable bind(BindingContext context);
}
