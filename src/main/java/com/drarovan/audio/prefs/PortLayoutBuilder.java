/*
 * Builds the port layout of an audio device through a fixed call order: startClients, then
 * addClient, then addNode, after which channel ranges, ports, port groups, sample rates and block
 * sizes apply to the last node of the last client. finish turns the clients into the descriptor
 * list of PortGroups and clears the client list; reset replaces the descriptors with an empty
 * list. The descriptor list is what forEachItem and collectItems walk. scheduleDeferredFlush
 * collapses bursts of calls into a single refresh one second after the last call.
 */
package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.drarovan.flt.app.AppContext;

import unnamed.AssertUtil;
import unnamed.PortLayoutModel;

abstract public class PortLayoutBuilder
extends DeviceSettingsBase
implements PortLayoutModel
{
    protected PortLayoutBuilder() {}

    protected final void updateStatus(
        String status)
    {
        super.setStatus( status );
        fireStatusChanged();
    }

    @Override
    public final List listBuiltInItems(boolean borderlessGroups)
    {
        return List.of();
    }

    public void scheduleDeferredFlush()
    {
        assert AssertUtil.check(
            AppContext.get().isEventDispatchThread() );
        // Cancelling the pending task means calls made within a second of each other yield one
        // refresh, one second after the last call.
        if( refreshTask != null ) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshTask =
            AppContext.get().schedule( ()->{
                // Cleared before the check, so a skipped refresh still leaves no stale task
                // behind.
                refreshTask = null;
                // The refresh is skipped when the builder is neither showing nor active.
                if( ! isShowing() && ! isActive() ) {
                    return;
                }
                refresh();
            }, 1000L );
    }

    public void startClients()
    {
        // Calling this twice without finish in between trips the assertion; finish sets clients
        // back to null.
        assert AssertUtil.check(clients == null);
        clients = new ArrayList();
    }

    public void addClient(
        String name, String displayName )
    {
        assert AssertUtil.check(!name.isEmpty());
        assert AssertUtil.check(!displayName.isEmpty());
        assert AssertUtil.check(
            ! name.equals( "Example Audio Suite" ) );
        log( "addClient "+name+", "+ displayName);
        PortClient client = new PortClient(
            name, displayName );
        clients.add( client );
    }

    public void addNode(
        String name, String displayName,
        String category, int id )
    {
        assert AssertUtil.check(!name.isEmpty());
        assert AssertUtil.check(name.trim().equals(name));
        assert AssertUtil.check(!displayName.isEmpty());
        assert AssertUtil.check(displayName.trim().equals(displayName));
        assert AssertUtil.check(
            ! name.equals( "Example Audio Suite" ) );
        log( "addNode "+name+", "+ displayName);
        PortNode node = new PortNode(
            name, displayName, category, id );
        // Without a prior addClient this fails, with a NullPointerException if startClients was
        // not called, or with an index of -1 on an empty client list.
        getLastClient().addNode( node );
    }

    private PortNode getCurrentNode() {
        return getLastClient().getLastNode();
    }

    private PortClient getLastClient()
    {
        // Always the most recently added client, which is how the later add calls find their
        // target.
        return (PortClient) clients.get( clients.size() - 1 );
    }

    public void addChannelRange(
        String portName, int firstChannel,
        int channelCount )
    {
        getCurrentNode().addChannelRange( portName, firstChannel, channelCount );
    }

    public void beginPortGroup(
        boolean borderless)
    {
        log( "beginPortGroup "+ borderless);
        getCurrentNode().beginPortGroup( borderless );
    }

    public void addAudioPort(
        String portId, String portName,
        boolean isInput)
    {
        assert AssertUtil.check(!portName.isEmpty());
        assert AssertUtil.check(portId.trim().equals(portId));
        log( "addAudioPort "+portId+", "+ portName);
        getCurrentNode().addAudioPort( portId, portName, isInput );
    }

    public void addVirtualPort(
        String portId, String portName,
        String target )
    {
        assert AssertUtil.check(!portName.isEmpty());
        assert AssertUtil.check(!target.isEmpty());
        log( "addVirtualPort "+portId+", "+ portName
                              +", "+target);
        getCurrentNode().addVirtualPort( portId, portName, target );
    }

    public void setSupportedSampleRates(
        double defaultRate, double[] rates )
    {
        // A null array becomes an empty one, so both the log line and the node receive a non-null
        // array.
        if( rates == null ) {
            rates = new double[0];
        }
        log( "setSupportedSampleRates "+defaultRate
                                  +", "+Arrays.toString(rates));
        getCurrentNode().setSupportedSampleRates( defaultRate, rates);
    }

    public void setSupportedBlockSizes(
        int defaultSize, int[] sizes)
    {
        if( sizes == null ) {
            sizes = new int[0];
        }
        log( "setSupportedBlockSizes "+ defaultSize
                                      +", "+formatArray(sizes));
        getCurrentNode().setSupportedBlockSizes( defaultSize, sizes);
    }

    protected void log(String message )
    {
        AssertUtil.LOG.debug(message);
    }

    // Long arrays are shortened to their first and last element.
    static private String formatArray(
        int[] values)
    {
        if( values.length > 10 ) {
            return "[" + values[0] + "..." + values[ values.length - 1]
                   + "]";
        } else {
            return Arrays.toString( values );
        }
    }

    public void finish()
    {
        // Clearing clients afterwards lets a new build start with startClients without tripping
        // its assertion.
        buildDescriptors(clients, false);
        clients = null;
    }

    public List getDescriptors()
    {
        return descriptors;
    }

    private void buildDescriptors(
        List nodes, boolean flush)
    {
        var assoc = nodes;

        for( PortClient node : (List<PortClient>) assoc )
        {
            node.prepare();
        }
        // Clients are prepared first, then those with no nodes are removed in place from the list
        // itself, so empty clients yield no PortGroup.
        assoc.removeIf( (Predicate<PortClient>) ( PortClient node )->
            (node.getNodes().isEmpty())
        );

        for( PortClient node : (List<PortClient>) assoc )
        {
            for( PortNode port : (List<PortNode>) node.getNodes() )
            {
                // Every node resolves its ports against the full client list, so it can refer to
                // ports of other clients.
                port.resolvePorts( assoc );
            }
        }

        // Virtual ports are resolved in a separate pass, so all real ports of every node are
        // resolved before any virtual port is.
        for( PortClient node : (List<PortClient>) assoc )
        {
            for( PortNode port : (List<PortNode>) node.getNodes() )
            {
                port.resolveVirtualPorts( assoc );
            }
        }

        // The concrete builder must be an AudioDeviceSettings, or this cast throws
        // ClassCastException.
        AudioDeviceSettings owner = (AudioDeviceSettings) this;
        var items = ((List<PortClient>) assoc).stream().map( (
            PortClient node )->{
            return node.toPortGroup(owner);
        } );
        // Stream.toList gives an unmodifiable list, so descriptors cannot be changed through
        // getDescriptors.
        descriptors = items.toList();
        // finish passes false and reset passes true, so the hook can tell a completed build from a
        // reset.
        onDescriptorsChanged( flush );
    }

    protected void onDescriptorsChanged(boolean flush)
    {
    }

    @Override
    public void reset()
    {
        super.reset();
        buildDescriptors(
            new ArrayList(0),
            true );
    }

    public List collectItems(
        boolean removeGroups )
    {
        var result = new ArrayList();
        forEachItem(
            removeGroups, (Consumer<AudioPortEntry>)result::add );
        return result;
    }

    public void forEachItem(
        boolean borderlessGroups,
        Consumer consumer )
    {
        for( PortGroup descriptor : (List<PortGroup>) getDescriptors() )
        {
            descriptor.forEachChild( borderlessGroups, consumer );
        }
    }

    /**
     * Maps each channel through mapValue in order; with the base mapValue, channels {0, 1} become
     * {-1, -1}.
     */
    @Override
    protected int[] mapValues(
        boolean isInput, String name,
        int[] channels )
    {
        int[] values = new int[channels.length];
        for( int index = 0; index < channels.length; ++index )
        {
            values[index] =
                mapValue( isInput, name,
                    channels[index] );
        }
        return values;
    }

    protected int mapValue(
        boolean isInput,
        String name, int value )
    {
        return -1;
    }

    private TimerTask refreshTask;
    private List clients;
    private List descriptors = List.of();
}
