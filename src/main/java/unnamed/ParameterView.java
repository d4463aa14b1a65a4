package unnamed;

/** A view of a parameter's value: the object it shows and its text. */
public interface ParameterView extends ValueHandle
{
   Object getSource();
}
