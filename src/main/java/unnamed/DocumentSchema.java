package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A generated schema module: a named set of types, registered into an {@link AtomDocument}, that may build on
 * other modules of that document.
 */
public abstract class DocumentSchema
{
    private final String name;
    private final List types = Collections.synchronizedList(new ArrayList());
    private final List dependencies = new ArrayList();
    private AtomDocument document;

    protected DocumentSchema(final String name)
    {
        this.name = Objects.requireNonNull(name);
    }

    public String getName()
    {
        return name;
    }

    /** Adds a type of this module; types may be added from several threads while the module is built. */
    protected void addType(final Object type)
    {
        Objects.requireNonNull(type);
        assert Checks.check(!types.contains(type), "Type added twice to " + name);
        types.add(type);
    }

    void attach(final AtomDocument document)
    {
        assert Checks.check(this.document == null || this.document == document, name + " is already in a document");
        this.document = document;
    }

    public AtomDocument getDocument()
    {
        return document;
    }

    /** The document whose modules this one can build on. */
    public AtomDocument getSchemaRegistry()
    {
        assert Checks.check(document != null, name + " is in no document");
        return document;
    }

    /** Makes this module build on the given one. */
    public void addDependency(final DocumentSchema schema)
    {
        Objects.requireNonNull(schema);
        if (schema != this && !dependencies.contains(schema))
        {
            dependencies.add(schema);
        }
    }

    public void setParentSchema(final DocumentSchema schema)
    {
        if (schema != null)
        {
            addDependency(schema);
        }
    }

    @Override
    public String toString()
    {
        return name;
    }
}
