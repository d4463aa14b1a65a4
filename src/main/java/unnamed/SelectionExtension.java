package unnamed;

/**
 * A family of capabilities of a document selection: each capability is an interface extending this one, and a
 * selection supports those it implements (see {@link SelectionKindsExporter#appendSupportedFlags}).
 */
public interface SelectionExtension
{
}
