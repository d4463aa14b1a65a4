/*
 * Holds four properties of a parameter node: mode, rank, value and limit. Each public setter
 * funnels into a protected change method that skips equal values, updates the field, calls an
 * overridable hook and then notifies that property's listeners. Rank and mode changes are also
 * recorded with `recordSet`; value and limit changes are not. Rank and mode listeners live in
 * static maps keyed by instance, created lazily and pruned when empty and on `unregisterListener`,
 * while value and limit listeners use per-instance notifiers. Descriptor accessors return
 * `ParameterType.INSTANCE`, and model accessors return the registry lookup of this object.
 */
package unnamed;

import java.util.HashMap;

public abstract class ParameterBase extends ParameterNode implements ModeSource
{

    protected ParameterMode mode;
    /**
     * Stored as a byte and kept in -1..25 by `setClampedRank`; -1 is the constructor default.
     */
    protected byte rank;
    /**
     * The constructor default is 0x8e.
     */
    protected int value;
    /**
     * The constructor default is 22000.
     */
    protected int limit;
    /**
     * Shared by all instances and keyed by instance, with one `ChangeNotifier` per parameter that
     * has rank listeners.
     */
    private static HashMap rankListeners;
    /**
     * Same per-instance keying as `rankListeners`, but for mode changes.
     */
    private static HashMap stateListeners;
    /**
     * Per-instance and created on the first `addValueListener`; it is not discarded when it
     * becomes empty.
     */
    protected ChangeNotifier valueListeners;
    protected ChangeNotifier limitListeners;

    protected final void initDefaults()
    {
    }

    /**
     * Removes this instance's entries from both static maps; the per-instance value and limit
     * notifiers are left as they are.
     */
    @Override
    public void unregisterListener()
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (rankListeners != null)
            rankListeners.remove(this);
        if (stateListeners != null)
            stateListeners.remove(this);
        super.unregisterListener();
    }

    public ParameterModel getModel()
    {
        return (ParameterModel)com.drarovan.ramona.core.NodeRegistry.getInstance().lookup((ParameterModel)this);
    }

    public ParameterType getDescriptor()
    {
        return ParameterType.INSTANCE;
    }

    /**
     * A new reference to the rank property on each call; it is passed to rank listeners as the
     * event source.
     */
    public com.drarovan.ramona.core.IntegerParameter getRef()
    {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.IntegerParameter(this, getDescriptor().getRankProperty());
    }

    public int getRank()
    {
        assert isAccessAllowed();
        return rank;
    }

    /**
     * Path: `applyRank` → `setClampedRank` → `setRank` → `updateRank`.
     */
    protected void applyRank(int value)
    {
        assert isAccessAllowed();
        setClampedRank(value);
    }

    protected void setClampedRank(int value)
    {
        assert isAccessAllowed();
        assert isAccessAllowed();
        // Clamps to -1..25, e.g. 30 becomes 25, -5 becomes -1, and 10 stays 10.
        setRank(Math.min(Math.max(value, -1), 25));
    }

    public final void setRank(int rank)
    {
        // `setRank` does not clamp; the byte field widens to int for this comparison, and
        // `updateRank` asserts the range.
        if (rank == this.rank)
        {
            return;
        }
        else
        {
            updateRank(rank);
            return;
        }
    }

    protected void updateRank(int rank)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(rank >= -1);
        assert com.drarovan.flt.document.core.master.Checks.verify(rank <= 25);
        assert isAccessAllowed();
        if (rank == this.rank)
        {
            return;
        }
        else
        {
            // The change is recorded before the field is assigned, and the old value is kept so
            // the hook and listeners receive it.
            recordSet(getDescriptor().getRankProperty(), this, rank);
            byte oldValue = this.rank;
            // The byte cast holds every value in -1..25 exactly.
            this.rank = (byte)rank;
            onRankChanged(oldValue);
            if (rankListeners != null)
            {
                ChangeNotifier changeNotifier = (ChangeNotifier)rankListeners.get(this);
                if (changeNotifier != null)
                    changeNotifier.fireValueChanged(getRef(), rank, (int) oldValue);
            }
            return;
        }
    }

    /**
     * Called after the field changes and before listeners are notified; it does nothing here.
     */
    protected void onRankChanged(int old)
    {
        assert isAccessAllowed();
    }

    public void addRankListener(ValueListener3 listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (rankListeners == null)
            rankListeners = new HashMap();
        ChangeNotifier changeNotifier = (ChangeNotifier)rankListeners.get(this);
        if (changeNotifier == null)
        {
            changeNotifier = new ChangeNotifier();
            rankListeners.put(this, changeNotifier);
        }
        changeNotifier.addListener(listener);
    }

    public void removeRankListener(ValueListener3 listener)
    {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(rankListeners != null);
        if (rankListeners != null)
        {
            ChangeNotifier changeNotifier = (ChangeNotifier)rankListeners.get(this);
            if (changeNotifier != null)
            {
                changeNotifier.removeListener(listener);
                // Removes the entry when no rank listeners remain, so the static map stops holding
                // this instance.
                if (changeNotifier.getListenerCount() == 0)
                    rankListeners.remove(this);
            }
        }
    }

    /**
     * A reference to the mode property, used as the source of mode events.
     */
    public com.drarovan.ramona.core.SettingWrapper getEventRef()
    {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.SettingWrapper(this, getDescriptor().getModeProperty());
    }

    @Override
    public ParameterMode getMode()
    {
        assert isAccessAllowed();
        return mode;
    }

    /**
     * Path: `setMode` → `applyMode` → `setModeIfChanged` → `changeMode`, with equality decided by
     * `equals`.
     */
    public final void setMode(ParameterMode mode)
    {
        assert isAccessAllowed();
        applyMode(mode);
    }

    protected void applyMode(ParameterMode mode)
    {
        assert isAccessAllowed();
        setModeIfChanged(mode);
    }

    public final void setModeIfChanged(ParameterMode mode)
    {
        // With assertions off, a null mode throws `NullPointerException` at `mode.equals`.
        assert com.drarovan.flt.document.core.master.Checks.verify(mode != null);
        if (mode.equals(this.mode))
        {
            return;
        }
        else
        {
            changeMode(mode);
            return;
        }
    }

    protected void changeMode(ParameterMode mode)
    {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(mode != null);
        if (mode.equals(this.mode))
        {
            return;
        }
        else
        {
            // Same order as for rank: record, assign, call the hook, then notify.
            recordSet(getDescriptor().getModeProperty(), this, mode);
            ParameterMode oldValue = this.mode;
            this.mode = mode;
            onModeChanged(oldValue);
            if (stateListeners != null)
            {
                ChangeNotifier changeNotifier = (ChangeNotifier)stateListeners.get(this);
                if (changeNotifier != null)
                    changeNotifier.fireValueChanged(getEventRef(), mode, oldValue);
            }
            return;
        }
    }

    protected void onModeChanged(ParameterMode old)
    {
        assert isAccessAllowed();
    }

    public void addStateListener(ValueListener3 listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (stateListeners == null)
            stateListeners = new HashMap();
        ChangeNotifier changeNotifier = (ChangeNotifier)stateListeners.get(this);
        if (changeNotifier == null)
        {
            changeNotifier = new ChangeNotifier();
            stateListeners.put(this, changeNotifier);
        }
        changeNotifier.addListener(listener);
    }

    public void removeStateListener(ValueListener3 listener)
    {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(stateListeners != null);
        if (stateListeners != null)
        {
            ChangeNotifier changeNotifier = (ChangeNotifier)stateListeners.get(this);
            if (changeNotifier != null)
            {
                changeNotifier.removeListener(listener);
                // Removes the entry when no mode listeners remain, so the static map stops holding
                // this instance.
                if (changeNotifier.getListenerCount() == 0)
                    stateListeners.remove(this);
            }
        }
    }

    public com.drarovan.ramona.core.IntegerParameter getIntRef()
    {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.IntegerParameter(this, getDescriptor().getValueProperty());
    }

    public int getValue()
    {
        assert isAccessAllowed();
        return value;
    }

    public final void setValue(int value)
    {
        assert isAccessAllowed();
        applyValueClamped(value);
    }

    protected void applyValueClamped(int value)
    {
        assert isAccessAllowed();
        assert isAccessAllowed();
        // The bounds are `Integer.MIN_VALUE` and `Integer.MAX_VALUE`, so every int passes through
        // unchanged, e.g. -7 stays -7.
        setValueIfChanged(Math.min(Math.max(value, 0x80000000), 0x7fffffff));
    }

    public final void setValueIfChanged(int value)
    {
        if (value == this.value)
        {
            return;
        }
        else
        {
            changeValue(value);
            return;
        }
    }

    protected void changeValue(int value)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(value >= 0x80000000);
        assert com.drarovan.flt.document.core.master.Checks.verify(value <= 0x7fffffff);
        assert isAccessAllowed();
        if (value == this.value)
        {
            return;
        }
        else
        {
            // Unlike rank and mode, a value change is not passed to `recordSet`.
            int old = this.value;
            this.value = value;
            onValueChanged(old);
            if (valueListeners != null)
            {
                // The reference is built only when a notifier exists.
                com.drarovan.ramona.core.IntegerParameter ref = getIntRef();
                valueListeners.fireValueChanged(ref, value, old);
            }
            return;
        }
    }

    protected void onValueChanged(int old)
    {
        assert isAccessAllowed();
    }

    public void addValueListener(ValueListener3 listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (valueListeners == null)
            valueListeners = new ChangeNotifier();
        valueListeners.addListener(listener);
    }

    public void removeValueListener(ValueListener3 listener)
    {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(valueListeners != null);
        if (valueListeners != null)
            valueListeners.removeListener(listener);
    }

    /**
     * Refers to the limit property and is used as the source of limit events.
     */
    public com.drarovan.ramona.core.IntegerParameter getValueRef()
    {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.IntegerParameter(this, getDescriptor().getLimitProperty());
    }

    public int getLimit()
    {
        assert isAccessAllowed();
        return limit;
    }

    public final void setLimit(int limit)
    {
        assert isAccessAllowed();
        applyLimit(limit);
    }

    protected void applyLimit(int limit)
    {
        assert isAccessAllowed();
        assert isAccessAllowed();
        // Same full-int-range clamp as for value, so any int limit passes through unchanged.
        setLimitValue(Math.min(Math.max(limit, 0x80000000), 0x7fffffff));
    }

    public final void setLimitValue(int limit)
    {
        if (limit == this.limit)
        {
            return;
        }
        else
        {
            changeLimit(limit);
            return;
        }
    }

    protected void changeLimit(int limit)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(limit >= 0x80000000);
        assert com.drarovan.flt.document.core.master.Checks.verify(limit <= 0x7fffffff);
        assert isAccessAllowed();
        if (limit == this.limit)
        {
            return;
        }
        else
        {
            // A limit change is not recorded either, only stored, hooked and fired.
            int old = this.limit;
            this.limit = limit;
            onLimitChanged(old);
            if (limitListeners != null)
            {
                com.drarovan.ramona.core.IntegerParameter ref = getValueRef();
                limitListeners.fireValueChanged(ref, limit, old);
            }
            return;
        }
    }

    protected void onLimitChanged(int old)
    {
        assert isAccessAllowed();
    }

    public void addLimitListener(ValueListener3 listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (limitListeners == null)
            limitListeners = new ChangeNotifier();
        limitListeners.addListener(listener);
    }

    public void removeLimitListener(ValueListener3 listener)
    {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(limitListeners != null);
        if (limitListeners != null)
            limitListeners.removeListener(listener);
    }

    /**
     * Fields are assigned directly here, so the defaults are neither recorded nor announced to
     * listeners.
     */
    protected ParameterBase()
    {
        mode = ParameterMode.DEFAULT;
        rank = -1;
        value = 0x8e;
        limit = 22000;
    }

    @Override
    public ModelNodeType getModelNodeType()
    {
        return getDescriptor();
    }

    @Override
    public com.drarovan.ramona.core.ModelNode getModelNode()
    {
        return getModel();
    }

    @Override
    public ParameterNodeType getParameterNodeType()
    {
        return getDescriptor();
    }

    @Override
    public ParameterNode getParameterNode()
    {
        return getModel();
    }

    @Override
    public SettingType getSettingType()
    {
        return getDescriptor();
    }

    @Override
    public Setting getSetting()
    {
        return getModel();
    }

    @Override
    public Control getControl()
    {
        return getModel();
    }

    @Override
    public ControlType getControlType()
    {
        return getDescriptor();
    }

    @Override
    public ModeHolderType getModeHolderType()
    {
        return getDescriptor();
    }

    @Override
    public ModeHolder getModeHolder()
    {
        return getModel();
    }

    @Override
    public PropertyHolderType getPropertyHolderType()
    {
        return getDescriptor();
    }

    @Override
    public PropertyHolder getPropertyHolder()
    {
        return getModel();
    }

    @Override
    public ElementType getElementType()
    {
        return getDescriptor();
    }

    @Override
    public Element getElement()
    {
        return getModel();
    }

    @Override
    public com.drarovan.ramona.core.ParentNode getParentNode()
    {
        return getModel();
    }

    @Override
    public ParentNodeType getParentNodeType()
    {
        return getDescriptor();
    }

    /**
     * Returns the registry lookup rather than a new copy.
     */
    @Override
    public Object clone()
    {
        return getModel();
    }
}
