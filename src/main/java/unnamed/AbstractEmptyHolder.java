/*
 * Base for a nameless, read-only holder that accepts no events and is terminal. Subclasses call
 * initializeEmpty during construction to set the empty name and then run self-initialization.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRoot;
import com.drarovan.ramona.core.BaseEvent;

public abstract class AbstractEmptyHolder extends NamedNode
    implements HolderNode
{
    protected AbstractEmptyHolder()
    {
    }

    protected final void initializeEmpty()
    {
        super.setName("");
        this.initializeSelf();
    }

    @Override
    public final boolean accepts(final BaseEvent node)
    {
        return false;
    }

    @Override
    public final boolean isReadOnly()
    {
        return true;
    }

    @Override
    public final boolean isTerminal()
    {
        return true;
    }

    @Override
    public MasterRoot getRootType()
    {
        return null;
    }

    @Override
    public final ChangeEvent getEmpty()
    {
        return null;
    }

    @Override
    public NoneType getNone()
    {
        // Treated as unreachable: with assertions enabled any call fails here, otherwise it
        // returns null.
        assert Assertions.assertTrue(false);
        return null;
    }

    @Override
    public HolderTarget getTarget()
    {
        // getEmpty is final and returns null, so every subclass gets a null target unless it
        // overrides this method.
        return this.getEmpty();
    }
}
