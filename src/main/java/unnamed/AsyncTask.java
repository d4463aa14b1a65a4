package unnamed;

import com.drarovan.base.async.ResultListener;

import java.util.Objects;

/**
 * A step of an operation that runs either at once ({@link #execute()}) or asynchronously
 * ({@link #completeWith(ResultListener)}), on behalf of an owner, within a task group and with the modifiers of the
 * gesture that started it.
 */
public abstract class AsyncTask
{
    private final TaskOwner owner;
    private final TaskGroup group;
    private final ModifierSet modifiers;

    protected AsyncTask(final TaskOwner owner, final TaskGroup group, final ModifierSet modifiers)
    {
        this.owner = Objects.requireNonNull(owner);
        this.group = group;
        this.modifiers = modifiers != null ? modifiers : ModifierSet.NONE;
    }

    /** Whether the task reports its end itself, through the listener given to {@link #completeWith(ResultListener)}. */
    public boolean isAsync()
    {
        return false;
    }

    /** Does the work synchronously. */
    protected abstract void execute();

    /** Does the work and tells the listener when it is done. */
    protected void completeWith(final ResultListener listener)
    {
        execute();
        listener.onSuccess(null);
    }

    /** Runs the task; the listener (may be null) learns of its end or of its failure. */
    public void start(final ResultListener listener)
    {
        try
        {
            if (listener == null)
            {
                execute();
            }
            else if (isAsync())
            {
                completeWith(listener);
            }
            else
            {
                execute();
                listener.onSuccess(null);
            }
        }
        catch (final RuntimeException e)
        {
            if (listener == null)
            {
                throw e;
            }
            listener.onFailure(e);
        }
    }
}
