package unnamed;

/**
 * The type of a widget as its parameters see it: the member by which the widget refers to what it shows
 * ({@link #getDescriptor()}, none for most widgets).
 */
public interface ParamTypeInfo
{
   FileItemParameter getDescriptor();
}
