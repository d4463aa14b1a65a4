/*
 * Holder exposing exactly one value, the count given at construction, at index 0.
 */
package unnamed;

import com.drarovan.ramona.core.AbstractHolder;

public class IndexedValueHolder extends AbstractHolder
{
    private final int count;

    public IndexedValueHolder(final ProjectItemMarker projectItemTrack,
                              final int n)
    {
        super(projectItemTrack);
        this.count = n;
    }

    @Override
    public int getCount()
    {
        return 1;
    }


    @Override
    public Object getValueAt(final int n)
    {
        // getCount always reports 1, so any index other than 0 fails this assertion when
        // assertions are enabled; otherwise it throws IllegalStateException.
        assert n >= 0 && n < this.getCount();
        switch (n) {
            case 0: {
                return this.count;
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }
}
