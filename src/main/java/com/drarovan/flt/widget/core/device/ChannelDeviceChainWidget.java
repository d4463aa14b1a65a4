/*
 * Defines a singleton widget type that adds one object-reference parameter, channel, to what
 * ViewType provides, and uses Msg objects as its per-widget state. Parameter registration appends
 * the channel after the inherited entries. Value reads and writes arrive with a numeric id. The
 * base-typed overloads cast the instance and land on the Msg-typed methods, whose switches handle
 * the channel id and a few other ids before passing the rest to the superclass. Every factory hook
 * returns a fresh Msg from one method.
 */
package com.drarovan.flt.widget.core.device;

import java.util.List;

import unnamed.Invariants;
import unnamed.ObjectReferenceParameter;
import unnamed.FileItemParameter;
import unnamed.AbstractNode;
import unnamed.ItemHandle;
import unnamed.MenuGroup;
import unnamed.ViewType;
import unnamed.SliderBase;
import unnamed.ChildWindow;

public class ChannelDeviceChainWidget extends ViewType
{
    /**
     * The sole instance, assigned in the static block; the constructor is private, so no other
     * instance can be made outside this class.
     */
    public static final ChannelDeviceChainWidget INSTANCE;

    private ChannelDeviceChainWidget()
    {
        super("channel_device_chain_widget", 2736);
    }

    @Override
    public void addParameters()
    {
        // Fills the static ViewType.viewParameterList rather than a list held by this class, so
        // the channel parameter is added to that list.
        collectParameters(ViewType.viewParameterList);
    }

    @Override
    protected void collectParameters(
        final List list)
    {
        // Superclass entries go in first, so the channel parameter always sits after them in the
        // list.
        super.collectParameters(list);
        registerParameter(getChannel(), list);
    }

    @Override
    public void resetState()
    {
        super.resetState();
    }

    @Override
    public Class getWidgetClass()
    {
        return Msg.class;
    }

    /**
     * The one place where state objects are made: newMenuGroup, newAbstractNode, newItemHandle and
     * newMetadataHolder all return its result, so overriding this method changes the state object
     * for every hook.
     */
    protected Msg createMsg()
    {
        return new Msg();
    }

    @Override
    public String getPathPrefix()
    {
        return "core/device";
    }

    public FileItemParameter getChannel()
    {
        // Built on the first call and then cached in the static field. Id 8920 must match the
        // cases in setObjectValue and getObjectValue. INSTANCE is passed as the owner, so this
        // relies on the static block having already assigned it.
        if (channelParameter == null)
        {
            channelParameter =
                new ObjectReferenceParameter(
                    "channel",
                    8920,
                    INSTANCE,
                    "float_core.channel",
                    "channel",
                    false,
                    257);
        }
        assert Invariants.check(channelParameter != null);
        return channelParameter;
    }

    protected void setObjectValue(
        final Msg state,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        // Assert statements are evaluated only when the JVM runs with assertions enabled.
        // Otherwise neither check runs, and a null state fails with NullPointerException on the
        // field access below.
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        switch (id)
        {
        case 8920:
            // The cast throws ClassCastException if value is not a Channel; a null value passes
            // the cast and sets the field to null.
            state.channel = (com.drarovan.flt.document.core.iface.Channel)value;
            break;

        default:
            super.setObjectValue(state, id, value);
            break;
        }
    }

    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final Msg state,
        final int id)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Every case except 8920 reads a value whose parameter is not declared in this class. An
        // id that matches no case leaves the switch and is answered by the superclass.
        switch (id)
        {
        case 7598:
            return state.getObject7598();

        case 7605:
            return state.getObject7605();

        case 7661:
            return state.getObject7661();

        case 7716:
            return state.getObject7716();

        case 7717:
            return state.getObject7717();

        case 7718:
            return state.getObject7718();

        case 7719:
            return state.getObject7719();

        case 7722:
            return state.getObject7722();

        case 8920:
            return ((com.drarovan.ramona.core.MetadataHolder) (state.getChannel()));
        }
        return super.getObjectValue(state, id);
    }

    // Overloads for the base types cast to Msg and delegate.
    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final MenuGroup instance,
        final int id)
    {
        // Passing an instance that is not a Msg throws ClassCastException before any switch runs.
        return getObjectValue((Msg)instance, id);
    }

    @Override
    protected void setObjectValue(
        final MenuGroup instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((Msg)instance, id, value);
    }

    @Override
    protected MenuGroup newMenuGroup()
    {
        return createMsg();
    }

    @Override
    protected AbstractNode newAbstractNode()
    {
        return createMsg();
    }

    @Override
    protected ItemHandle newItemHandle()
    {
        return createMsg();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final SliderBase instance,
        final int id)
    {
        return getObjectValue((Msg)instance, id);
    }

    @Override
    protected void setObjectValue(
        final SliderBase instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((Msg)instance, id, value);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final ChildWindow instance,
        final int id)
    {
        return getObjectValue((Msg)instance, id);
    }

    @Override
    protected void setObjectValue(
        final ChildWindow instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((Msg)instance, id, value);
    }

    @Override
    protected void setObjectValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((Msg)instance, id, value);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id)
    {
        return getObjectValue((Msg)instance, id);
    }

    @Override
    protected com.drarovan.ramona.core.MetadataHolder newMetadataHolder()
    {
        return createMsg();
    }

    static
    {
        INSTANCE = new ChannelDeviceChainWidget();
        // Runs after INSTANCE is built. The field declaration below has no initializer, so the
        // null set here is what getChannel sees on its first call.
        channelParameter = null;
    }

    private static FileItemParameter channelParameter;

}
