package unnamed;

import com.drarovan.flt.document.core.master.ModifierContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Changes a set of points by parameters (one per {@link ModifierKeys key}); each subclass says, in
 * {@link #apply(PointEditor, EditablePoint, EventSink)}, how a parameter changes one point. The values the points had
 * when the modifier was made are kept, so that a parameter applies to them afresh each time it changes.
 */
public abstract class ValueModifier
{
    private final ModifierContext context;
    private final List points;
    private final List keys;
    private final Map parameters = new EnumMap(ModifierKeys.class);
    private final Map originalValues = new java.util.IdentityHashMap();

    protected ValueModifier(final ModifierContext context, final List points, final List keys)
    {
        this.context = context;
        this.points = Collections.unmodifiableList(new ArrayList(points));
        this.keys = List.copyOf(keys);
        for (final Object point : this.points)
        {
            final Map values = new EnumMap(ModifierKeys.class);
            for (final Object key : this.keys)
            {
                values.put(key, ((ModifierKeys)key).valueOf((EditablePoint)point));
            }
            this.originalValues.put(point, values);
        }
    }

    protected Object getParameter(final ModifierKeys key)
    {
        assert Checks.check(keys.contains(key));
        return parameters.get(key);
    }

    protected void setParameter(final ModifierKeys key, final Object value)
    {
        assert Checks.check(keys.contains(key));
        parameters.put(key, Objects.requireNonNull(value));
    }

    /** The value the point had for the key when this modifier was made. */
    protected Object getPointValue(final EditablePoint point, final ModifierKeys key)
    {
        final Map values = (Map)originalValues.get(point);
        assert Checks.check(values != null);
        return values.get(key);
    }

    /** Whether every parameter of this modifier has been given a value. */
    public boolean isReady()
    {
        return parameters.keySet().containsAll(keys);
    }

    protected abstract void apply(PointEditor envelope, EditablePoint point, EventSink sink);
}
