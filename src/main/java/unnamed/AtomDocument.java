package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The set of generated schema modules that make up a document's data model, registered by name. Each module
 * installs the modules it depends on before itself, so the first module added is the root the others build on.
 */
public class AtomDocument
{
    private final Map modules = new LinkedHashMap();

    public synchronized DocumentSchema findModule(final String name)
    {
        return (DocumentSchema)modules.get(name);
    }

    public synchronized void addModule(final DocumentSchema module)
    {
        Objects.requireNonNull(module);
        assert Checks.check(!modules.containsKey(module.getName()), "Module registered twice: " + module.getName());
        modules.put(module.getName(), module);
        module.attach(this);
    }

    public DocumentSchema findSchema(final String name)
    {
        return findModule(name);
    }

    public void addSchema(final DocumentSchema schema)
    {
        addModule(schema);
    }

    /** The first module registered, which all others depend on; null while none is. */
    public synchronized DocumentSchema getRootSchema()
    {
        return modules.isEmpty() ? null : (DocumentSchema)modules.values().iterator().next();
    }
}
