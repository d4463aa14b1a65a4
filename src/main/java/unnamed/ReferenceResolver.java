package unnamed;

/** Resolves the references of a document being read to the objects they name (e.g. samples by file). */
public interface ReferenceResolver
{
}
