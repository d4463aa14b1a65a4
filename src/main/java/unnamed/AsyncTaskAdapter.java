/*
 * Runs a task by having the instrument insert a multisample for the task key. `execute` inserts
 * directly, and `completeWith` uses the async insert and hands over the listener. The
 * result-listener overload casts its argument to a completion listener and delegates to that
 * overload.
 */
package unnamed;

import java.util.Objects;

class AsyncTaskAdapter extends AsyncTask
{
    final MultisampleInstrument handler;
    final TaskKey key;
    
    
    AsyncTaskAdapter(TaskKey key, TaskOwner owner, TaskGroup group, ModifierSet modifiers, MultisampleInstrument instrument) {
        super(owner, group, modifiers);
        this.handler = instrument;
        // A null key throws here, at construction, rather than later when the task runs.
        this.key = Objects.requireNonNull(key);
    }
    
    
    @Override
    public boolean isAsync()
    {
        return true;
    }

    
    @Override
    protected void execute()
    {
        handler.insertMultisample(key, null, false);
    }

    
    protected void completeWith(com.drarovan.base.async.CompletionListener tl)
    {
        handler.insertMultisampleAsync(key, null, tl, false);
    }

    
    @Override
    protected void completeWith(com.drarovan.base.async.ResultListener aa)
    {
        completeWith((com.drarovan.base.async.CompletionListener) aa);
    }
    
}
