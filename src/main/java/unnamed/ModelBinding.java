/*
 * Binding whose parent is an automation track model. Value changes are pushed to each target
 * entry's sink. Each change notification is followed by refreshing and invalidating the model, and
 * a reset by refreshing it only. The model is read from the parent on each call and skipped when
 * the parent is null.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ChangeSource;
import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.flt.document.core.master.RefreshableModel;

import java.util.stream.Stream;

public abstract class ModelBinding extends Binding
    implements Bindable
{
    protected ModelBinding()
    {
    }

    protected final void onStart()
    {
        super.reset();
        this.setUpBinding();
    }

    public abstract Stream<BindingEntry> streamTargets();

    public void setValue(final int n,
                         final ChangeSource changeSource)
    {
        // A fresh stream of targets is built on each call, since a Stream can be consumed only
        // once.
        this.streamTargets().forEach(target -> target.getSink().accept(n));
    }

    @Override
    public void notifyChanged(final BindingEntry entry,
                              final int n)
    {
        super.notifyChanged(entry, n);
        final RefreshableModel model = this.getModel();
        if (model != null) {
            model.refresh();
            model.invalidate();
        }
    }

    @Override
    protected void notifyChanged(final BindingEntry entry,
                                 final int n,
                                 final boolean b)
    {
        super.notifyChanged(entry, n, b);
        final RefreshableModel model = this.getModel();
        if (model != null) {
            model.refresh();
            model.invalidate();
        }
    }

    @Override
    protected void onReset()
    {
        super.onReset();
        final RefreshableModel model = this.getModel();
        if (model != null) {
            model.refresh();
        }
    }

    public AutomationTrack getModel()
    {
        // The parent must be an AutomationTrack or null; any other parent makes this cast throw
        // ClassCastException.
        return (AutomationTrack) this.getParent();
    }

    @Override
    public RefreshableModel getModelView()
    {
        return this.getModel();
    }
}
