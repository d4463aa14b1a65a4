/*
 * Abstract node that follows a display's observable value while it is bound to an owner that has
 * its own owner. On bind it drops any earlier subscription, passes the current value to onValue
 * and registers its listener; unbind removes the listener and clears onUnbind.
 */
package unnamed;

public abstract class PerDisplayBinding extends NodeBase implements NodeMarker
{
    protected PerDisplayBinding()
    {
    }

    @Override
    public String describe()
    {
        return "PerDisplay {}";
    }

    @Override
    public void unbind()
    {
        super.unbind();
        detach();
        onUnbind = null;
    }

    @Override
    public void bind(final NamedItem owner)
    {
        super.bind(owner);
        // Detaching first keeps a rebind from leaving the listener on the previous display's
        // value.
        detach();
        if (owner != null && owner.hasOwner())
        {
            attach(owner.getOwner());
        }
    }

    private void attach(final ValueOwner display)
    {
        onValue(display.value().getValue());
        boundValue = display.value();
        display.value().addListener(valueListener);
    }

    private void detach()
    {
        if (boundValue != null)
        {
            boundValue.removeListener(valueListener);
            boundValue = null;
        }
    }

    protected abstract void onValue(Object value);

    private ValueListener valueListener = new BindingListener(this);

    private ObservableValue boundValue;

    Runnable onUnbind;
}
