package unnamed;

/** What holds a parameter of a sample's data (see {@link ParamLookup}): the parameter's value, to read and observe. */
public interface ParamHolder
{
   com.drarovan.ramona.core.ObservableValue getParam();
}
