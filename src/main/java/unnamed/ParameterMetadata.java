package unnamed;

/** What describes a parameter of a store (handed to the parameter when it is made, see {@link DocumentParameterBase}). */
public interface ParameterMetadata
{
}
