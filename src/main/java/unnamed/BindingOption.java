package unnamed;

/** Options for binding a parameter's value (e.g. to a control). */
public enum BindingOption
{
   /** Bind the value as modulation leaves it, not the value that is set. */
   USE_MODULATED_VALUE
}
