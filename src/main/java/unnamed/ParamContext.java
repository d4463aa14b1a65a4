package unnamed;

/** The context that a parameter's value source is made for: the track or device whose parameter it is. */
public interface ParamContext
{
}
