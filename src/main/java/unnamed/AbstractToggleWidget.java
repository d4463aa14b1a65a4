/*
 * Keeps two boolean flags for a widget, enabled (initially true) and selected (initially false),
 * and reports their changes to listeners. A set call goes to apply, which drops unchanged values,
 * and then to update, which stores the value, calls an overridable hook with the old value, and
 * fires this widget's ChangeNotifier. Each flag has its own static map from widget to notifier. A
 * map is created on the first add, and a widget's entry is removed when its last listener leaves
 * or when the widget is disposed. Property references pair the widget with an option of
 * CollectAndSaveDialogType: external files for enabled, packaged files for selected.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.PropertyReference;

import java.util.HashMap;

public abstract class AbstractToggleWidget extends WidgetBase implements ToggleWidgetApi
{
    protected AbstractToggleWidget()
    {
    }

    /**
     * Empty and final; the flags get their starting values from their field initializers.
     */
    protected final void initialize()
    {
    }

    /**
     * Removes this widget's notifiers from both shared registries before the base dispose runs, so
     * the static maps keep no listeners for a disposed widget; a second dispose trips the
     * not-disposed assertion when assertions are on.
     */
    @Override
    public void dispose()
    {
        if( !assertionsDisabled && !Invariants.check( !isDisposed() ) )
            throw new AssertionError();

        if( enabledListeners != null )
            enabledListeners.remove( this );

        if( selectedListeners != null )
            selectedListeners.remove( this );

        super.dispose();
    }

    /**
     * The cast requires this instance to be a CollectAndSaveDialog, otherwise it throws
     * ClassCastException; every handle accessor below depends on it.
     */
    public CollectAndSaveDialog getCollectAndSaveDialog()
    {
        return (CollectAndSaveDialog) com.drarovan.ramona.core.ObjectCopier.getInstance().copy( (CollectAndSaveDialog) this );
    }

    public CollectAndSaveDialogType getType()
    {
        return CollectAndSaveDialogType.INSTANCE;
    }

    /**
     * Builds a new reference on each call from this widget and the type's external-files option;
     * updateEnabled passes it to listeners as the changed property.
     */
    public PropertyReference getEnabledProperty()
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            return new PropertyReference( this, getType().getExternalFilesOption() );
    }

    public boolean isEnabled()
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            return enabled;
    }

    /**
     * Public entry point: the accessibility assertion runs here, then applyEnabled does the work.
     */
    public void setEnabled( boolean p_Enabled )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            applyEnabled( p_Enabled );
    }

    /**
     * Returns early when the value is unchanged, so a no-op set runs no hook and notifies no
     * listener.
     */
    public final void applyEnabled( boolean p_Enabled )
    {
        if( p_Enabled == enabled )
        {
            return;
        }
        else
        {
            updateEnabled( p_Enabled );
            return;
        }
    }

    /**
     * Order matters: the field is written first, so the hook and listeners read the new value
     * through isEnabled, and the hook runs before listeners are told. Example: with enabled true,
     * setEnabled(false) stores false, calls onEnabledChanged(true), then fires (property, false,
     * true) if this widget has a notifier.
     */
    protected void updateEnabled( boolean p_NewValue )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        // Repeats the equality check, so a subclass that calls this method directly also skips
        // no-op changes.
        if( p_NewValue != enabled )
        {
            boolean oldValue = enabled;
            enabled = p_NewValue;
            onEnabledChanged( oldValue );
            if( enabledListeners != null )
            {
                ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get( this );
                if( notifier != null )
                    notifier.fireValueChanged( getEnabledProperty(), p_NewValue, oldValue );
            }
        }
    }

    /**
     * Hook for subclasses; it receives the value from before the change, and here it only asserts
     * accessibility.
     */
    protected void onEnabledChanged( boolean p_OldValue )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
    }

    /**
     * Asserts a non-null listener on an accessible, undisposed widget; the shared map and this
     * widget's notifier are created on first use.
     */
    public void addEnabledListener( ValueListener3 p_Listener )
    {
        if( !assertionsDisabled && !Invariants.check( p_Listener != null ) )
            throw new AssertionError();
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        if( !assertionsDisabled && !Invariants.check( !isDisposed() ) )
            throw new AssertionError();
        if( enabledListeners == null )
            enabledListeners = new HashMap();
        ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get( this );
        if( notifier == null )
        {
            notifier = new ChangeNotifier();
            enabledListeners.put( this, notifier );
        }
        notifier.addListener( p_Listener );
    }

    /**
     * The assertion requires that some widget has registered an enabled listener first; with
     * assertions off, a missing map or notifier makes this a no-op. When the last listener leaves,
     * the widget's entry is removed, and the next add builds a new notifier.
     */
    public void removeEnabledListener( ValueListener3 p_Listener )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        if( !assertionsDisabled && !Invariants.check( enabledListeners != null ) )
            throw new AssertionError();
        if( enabledListeners != null )
        {
            ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get( this );
            if( notifier != null )
            {
                notifier.removeListener( p_Listener );
                if( notifier.getListenerCount() == 0 )
                    enabledListeners.remove( this );
            }
        }
    }

    /**
     * Mirrors getEnabledProperty, but uses the type's packaged-files option.
     */
    public PropertyReference getSelectedProperty()
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            return new PropertyReference( this, getType().getPackagedFilesOption() );
    }

    public boolean isSelected()
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            return selected;
    }

    public void setSelected( boolean p_Selected )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        else
            applySelected( p_Selected );
    }

    public final void applySelected( boolean p_Selected )
    {
        if( p_Selected == selected )
        {
            return;
        }
        else
        {
            updateSelected( p_Selected );
            return;
        }
    }

    /**
     * Same order as updateEnabled: store the value, call the hook with the old value, then notify
     * listeners registered for this widget.
     */
    protected void updateSelected( boolean p_NewValue )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        if( p_NewValue != selected )
        {
            boolean oldValue = selected;
            selected = p_NewValue;
            onSelectedChanged( oldValue );
            if( selectedListeners != null )
            {
                ChangeNotifier notifier = (ChangeNotifier) selectedListeners.get( this );
                if( notifier != null )
                    notifier.fireValueChanged( getSelectedProperty(), p_NewValue, oldValue );
            }
        }
    }

    protected void onSelectedChanged( boolean p_OldValue )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
    }

    /**
     * Same registration rules as addEnabledListener, applied to the separate selected registry.
     */
    public void addSelectedListener( ValueListener3 p_Listener )
    {
        if( !assertionsDisabled && !Invariants.check( p_Listener != null ) )
            throw new AssertionError();
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        if( !assertionsDisabled && !Invariants.check( !isDisposed() ) )
            throw new AssertionError();
        if( selectedListeners == null )
            selectedListeners = new HashMap();
        ChangeNotifier notifier = (ChangeNotifier) selectedListeners.get( this );
        if( notifier == null )
        {
            notifier = new ChangeNotifier();
            selectedListeners.put( this, notifier );
        }
        notifier.addListener( p_Listener );
    }

    /**
     * Mirrors removeEnabledListener for the selected registry, including the assertion that the
     * map already exists.
     */
    public void removeSelectedListener( ValueListener3 p_Listener )
    {
        if( !assertionsDisabled && !isAccessible() )
            throw new AssertionError();
        if( !assertionsDisabled && !Invariants.check( selectedListeners != null ) )
            throw new AssertionError();
        if( selectedListeners != null )
        {
            ChangeNotifier notifier = (ChangeNotifier) selectedListeners.get( this );
            if( notifier != null )
            {
                notifier.removeListener( p_Listener );
                if( notifier.getListenerCount() == 0 )
                    selectedListeners.remove( this );
            }
        }
    }

    @Override
    public void checkInvariants() throws InvariantFailedException
    {
        super.checkInvariants();
    }

    /**
     * Type-side accessors below return CollectAndSaveDialogType.INSTANCE; handle-side accessors
     * and clone return getCollectAndSaveDialog.
     */
    @Override
    public ContextAccess getContextAccess()
    {
        return getType();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public DialogType getDialogType()
    {
        return getType();
    }

    @Override
    public WidgetBase getWidgetBase()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public PanelType getPanelType()
    {
        return getType();
    }

    @Override
    public PanelBase getPanelBase()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public ViewType getViewType()
    {
        return getType();
    }

    @Override
    public MenuGroup getMenuGroup()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public MenuType getMenuType()
    {
        return getType();
    }

    @Override
    public AbstractNode getAbstractNode()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public ItemDescriptor getItemDescriptor()
    {
        return getType();
    }

    @Override
    public ItemHandle getItemHandle()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public SliderType getSliderType()
    {
        return getType();
    }

    @Override
    public SliderBase getSliderBase()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor()
    {
        return getType();
    }

    @Override
    public ChildWindow getChildWindow()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public ControlDescriptor getControlDescriptor()
    {
        return getType();
    }

    @Override
    public ControlHandle getControlHandle()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return getCollectAndSaveDialog();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getType();
    }

    @Override
    public Object clone()
    {
        return getCollectAndSaveDialog();
    }

    // Listener registries are shared by all instances and keyed by the widget.
    private static HashMap enabledListeners;
    /**
     * Starts true; change it through setEnabled or updateEnabled so that the hook and listeners
     * run.
     */
    protected boolean enabled = true;
    private static HashMap selectedListeners;
    /**
     * Starts false; the same rule applies, using setSelected or updateSelected.
     */
    protected boolean selected;
    static final boolean assertionsDisabled = !AbstractToggleWidget.class.desiredAssertionStatus();
}
