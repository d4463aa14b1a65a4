/*
 * Supplies ObjectPoolBase with TestHooks items: capacity defaults to 10, items are built from a
 * size, reset by clear() and measured by size().
 */
package unnamed;

public class ObjectPool
    extends ObjectPoolBase<TestHooks>
{
    public ObjectPool()
    {
        this(10);
    }

    public ObjectPool(final int capacity)
    {
        super(capacity);
    }

    @Override
    protected TestHooks createItem(final int size)
    {
        return new TestHooks(size);
    }

    @Override
    protected void resetItem(final TestHooks v)
    {
        v.clear();
    }

    @Override
    protected int sizeOf(final TestHooks v)
    {
        return v.size();
    }
}
