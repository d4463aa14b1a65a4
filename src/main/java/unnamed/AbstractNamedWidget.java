/*
 * Widget base that carries a name and reports renames. setName goes through the final
 * setNameValue, which skips equal names, to applyName, which stores the name, runs onNameChanged
 * and then notifies listeners. Name listeners sit in a static map shared by all instances and
 * keyed by widget, so a widget without listeners allocates no notifier. addListener creates the
 * entry, and removeListener (on the last listener) or dispose removes it.
 */
package unnamed;

import com.drarovan.ramona.core.HandleRegistry;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StringParameter;

import java.util.HashMap;

public abstract class AbstractNamedWidget extends AbstractWidget2 implements NamedWidgetAccessors
{
    // Name listeners of all widgets, keyed by widget
    private static HashMap nameNotifiers;
    /**
     * Starts as an empty string rather than null, and setNameValue asserts that later values are
     * non-null.
     */
    protected String name = "";

    protected AbstractNamedWidget()
    {
    }

    protected final void initialize()
    {
    }

    @Override
    public void dispose()
    {
        assert Asserts.holds(!isDisposed());
        // Removing the entry keeps the static map from holding a disposed widget.
        if (AbstractNamedWidget.nameNotifiers != null) {
            AbstractNamedWidget.nameNotifiers.remove(this);
        }
        super.dispose();
    }

    public MenuPanelWidget getHandle()
    {
        return (MenuPanelWidget) HandleRegistry.getInstance().resolve((MenuPanelWidget) this);
    }

    public WidgetType getType()
    {
        return WidgetType.INSTANCE;
    }

    public StringParameter getEventSource()
    {
        assert isAccessible();
        // Builds a new parameter on each call that pairs this widget with the name property;
        // applyName uses it as the event source.
        return new StringParameter(this, getType().getNameProperty());
    }

    public String getName()
    {
        assert isAccessible();
        return name;
    }

    public void setName(String name)
    {
        assert isAccessible();
        setNameValue(name);
    }

    public final void setNameValue(String name)
    {
        assert Asserts.holds(name != null);
        // A null name throws NullPointerException here even with assertions off; an equal name
        // returns with no hook or event.
        if (name.equals(this.name)) {
            return;
        }
        applyName(name);
    }

    protected void applyName(String newName)
    {
        assert isAccessible();
        assert newName != null;
        // Compares again because applyName is protected and may be called directly.
        if (!newName.equals(this.name))
        {
            final String oldName = name;
            name = newName;
            // The hook runs before listeners fire, so state a subclass derives from the name is
            // already updated when they see the event.
            onNameChanged(oldName);
            if (AbstractNamedWidget.nameNotifiers != null)
            {
                final ChangeNotifier changeNotifier = (ChangeNotifier) AbstractNamedWidget.nameNotifiers.get(this);
                if (changeNotifier != null) {
                    // Listeners get new then old value: renaming "edit" to "view" fires ("view",
                    // "edit").
                    changeNotifier.fireValueChanged(this.getEventSource(), name, oldName);
                }
            }
        }
    }

    protected void onNameChanged(String oldName)
    {
        assert isAccessible();
    }

    public void addListener(ValueListener3 listener)
    {
        assert Asserts.holds(listener != null);
        assert isAccessible();
        assert Asserts.holds(!isDisposed());
        // The map and this widget's notifier are created on first use.
        if (AbstractNamedWidget.nameNotifiers == null) {
            AbstractNamedWidget.nameNotifiers = new HashMap();
        }
        ChangeNotifier changeNotifier = (ChangeNotifier) AbstractNamedWidget.nameNotifiers.get(this);
        if (changeNotifier == null)
        {
            changeNotifier = new ChangeNotifier();
            AbstractNamedWidget.nameNotifiers.put(this, changeNotifier);
        }
        changeNotifier.addListener(listener);
    }

    public void removeListener(ValueListener3 listener)
    {
        assert isAccessible();
        assert Asserts.holds(AbstractNamedWidget.nameNotifiers != null);
        if (AbstractNamedWidget.nameNotifiers != null)
        {
            final ChangeNotifier changeNotifier = (ChangeNotifier) AbstractNamedWidget.nameNotifiers.get(this);
            if (changeNotifier != null)
            {
                changeNotifier.removeListener(listener);
                // Removing the last listener drops the entry, so applyName finds no notifier and
                // fires nothing.
                if (changeNotifier.getListenerCount() == 0) {
                    AbstractNamedWidget.nameNotifiers.remove(this);
                }
            }
        }
    }

    @Override
    public void checkInvariants()
            throws InvariantFailedException
    {
        // Adds no checks beyond the superclass's.
        super.checkInvariants();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        // Descriptor getters here return the WidgetType singleton, and handle getters return the
        // resolved MenuPanelWidget.
        return getType();
    }

    @Override
    public WidgetTypeBase getWidgetTypeBase()
    {
        return getType();
    }

    @Override
    public AbstractWidget2 getWidget2()
    {
        return this.getHandle();
    }

    @Override
    public SliderBase getSliderBase()
    {
        return this.getHandle();
    }

    @Override
    public SliderType getSliderType()
    {
        return getType();
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return getType();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor()
    {
        return getType();
    }

    @Override
    public ControlDescriptor getControlDescriptor()
    {
        return getType();
    }

    @Override
    public ControlHandle getControlHandle()
    {
        return this.getHandle();
    }

    @Override
    public ChildWindow getChildWindow()
    {
        return this.getHandle();
    }

    @Override
    public Object clone()
    {
        return this.getHandle();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return this.getHandle();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return this.getHandle();
    }
}
