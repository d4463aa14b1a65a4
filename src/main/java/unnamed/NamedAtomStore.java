package unnamed;

/**
 * The module identity of a generated schema, known by its name.
 */
class NamedAtomStore extends AtomStore
{
    NamedAtomStore(final String name)
    {
        super(name);
    }
}
