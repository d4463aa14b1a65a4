/*
 * Binds at most one active LayerEntry at a time to an ElementState. attach records the entry, has
 * the subclass factory create a state, enters it and then subscribes to the owner's value channel.
 * detach exits the state, unsubscribes and clears the entry, and close detaches whatever is still
 * attached.
 */
package unnamed;

/**
 * Starts an element state for the active layer entry, stops it again on detach and keeps the state's surface in
 * sync with the owner's value channel while it is active.
 */
public abstract class LayerBinding implements Lifecycle {

    private final LayerOwner owner;
    private LayerEntry activeEntry;
    private ElementState state;
    /**
     * The same lambda instance is used to add and to remove the listener, so the removal finds it.
     */
    private final ValueListener listener = value -> onValueChanged((ValueContext) value);

    public LayerBinding(LayerOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void close() {
        if(activeEntry != null) {
            detach(activeEntry);
        }
        assert AssertSupport.check(this.activeEntry == null);
    }

    protected abstract ElementState createState(final LayerSurface owner, final LayerEntry data);

    /**
     * Entries whose event is not enabled are ignored. Calling attach twice without a detach in
     * between trips the assertions on activeEntry and state.
     */
    public void attach(final LayerEntry rdata) {
        assert AssertSupport.check(rdata != null);
        final Event activator = rdata.getEvent();
        if(activator.isEnabled()) {
            assert AssertSupport.check(this.activeEntry == null);
            this.activeEntry = rdata;
            startState(rdata.getSurface(), rdata, rdata.isReplaying());
            addListener();
        }
    }

    /**
     * The surface of rdata must be the active state's surface (asserted in stopState). activeEntry
     * is cleared in every case, so a detach with nothing attached changes nothing else.
     */
    public void detach(final LayerEntry rdata) {
        assert AssertSupport.check(rdata != null);
        final Event activator = rdata.getEvent();
        if(this.activeEntry != null) {
            stopState(rdata.getSurface());
            removeListener();
            assert AssertSupport.check(this.activeEntry == rdata);
        }
        this.activeEntry = null;
    }

    private void addListener() {
        getOwner().getValueChannel().addListener(this.listener);
    }

    private void removeListener() {
        getOwner().getValueChannel().removeListener(this.listener);
    }

    /**
     * Only one state can exist at a time. enter is called here, so createState only has to build
     * the state.
     */
    private void startState(final LayerSurface owner, final LayerEntry data, final boolean replaying) {
        assert AssertSupport.check(this.state == null);
        this.state = createState(owner, data);
        assert AssertSupport.check(this.state != null);
        this.state.enter(data, replaying);
    }

    /**
     * After exit the field is nulled, so isActive and updateState treat the binding as inactive.
     */
    private void stopState(final LayerSurface owner) {
        assert AssertSupport.check(this.state != null);
        assert AssertSupport.check(this.state.getOwnerSurface() == owner);
        this.state.exit();
        this.state = null;
    }

    /**
     * Does nothing while no state exists.
     */
    public void updateState(boolean replacePrimary, boolean togglePrimary) {
        if(this.state != null) {
            this.state.applySelection(replacePrimary, togglePrimary);
        }
    }

    /**
     * Reads state without a null check. The listener that calls this is added only after
     * startState has created the state.
     */
    private void refreshValue() {
        final ValueChannel chan = getOwner().getValueChannel();
        this.state.getOwnerSurface().setValue((ChannelValue) chan.getValue());
    }

    /**
     * Returns false when there is no state, otherwise whatever the state's surface reports.
     */
    public boolean isActive() {
        return this.state != null && this.state.getOwnerSurface().isActive();
    }

    public LayerOwner getOwner() {
        return owner;
    }

    public ElementState getState() {
        return state;
    }

    private void onValueChanged(final ValueContext ctx) {
        refreshValue();
    }

}
