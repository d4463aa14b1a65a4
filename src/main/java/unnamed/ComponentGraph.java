/*
 * Keeps the components of one ComponentHost in a jgrapht DirectedAcyclicGraph and turns their
 * input port links into edges. reconnectPorts adds the input, standalone and output components. It
 * resolves each input link through routing, endpoint and composite indirections with
 * resolveTarget, then adds one edge per connection, giving up breakable edges when a required one
 * would close a cycle. pruneGraph hands the DAG and the isRoot test to GraphPruner. exportTo
 * copies nodes in the OBJECTS phase and dependencies in the CONNECTIONS phase into a
 * ProcessingGraph, which connectToSink and computeLevels read to add sink edges and levels. Every
 * edge insert goes through connect, which turns the graph's cycle rejection into CycleException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.jgrapht.alg.shortestpath.DijkstraShortestPath;
import org.jgrapht.graph.DirectedAcyclicGraph;
import org.jgrapht.traverse.TopologicalOrderIterator;

import com.drarovan.flt.document.core.master.device.ChainInput;
import com.drarovan.flt.document.core.master.device.ComponentEdge;
import com.drarovan.flt.document.core.master.device.ComponentHost;
import com.drarovan.flt.document.core.master.device.Composite;
import com.drarovan.flt.document.core.master.device.CompositeMember;
import com.drarovan.flt.document.core.master.device.CompositeOutput;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceComponent;
import com.drarovan.flt.document.core.master.device.DeviceList;
import com.drarovan.flt.document.core.master.device.InputChain;
import com.drarovan.flt.document.core.master.device.InputPorts;
import com.drarovan.flt.document.core.master.device.InputTerminal;
import com.drarovan.flt.document.core.master.device.Lane;
import com.drarovan.flt.document.core.master.device.LaneHost;
import com.drarovan.flt.document.core.master.device.LaneSplit;
import com.drarovan.flt.document.core.master.device.MasterComposite;
import com.drarovan.flt.document.core.master.device.NestedPatch;
import com.drarovan.flt.document.core.master.device.PortLink;
import com.drarovan.flt.document.core.master.device.RootContext;
import com.drarovan.flt.document.core.master.device.Terminal;
import com.drarovan.flt.document.core.master.device.VirtualChain;
import com.drarovan.flt.packaging.core.PatchKind;

public class ComponentGraph {
    /**
     * Owner whose components fill the graph; the copy constructor shares it rather than copying
     * it.
     */
    private final ComponentHost host;
    /**
     * Set only by lockWrites and never cleared here; checkWritable throws once it is true.
     */
    private boolean writeProtected;
    /**
     * Looked up from the host; when null, the ownership assertions in addNode and
     * validateOwnership pass for every component.
     */
    private final RootContext rootContext;

    /**
     * Recognises jgrapht's DirectedAcyclicGraph rejections by their exact message text: an edge
     * that would close a cycle, or a self-loop. Any other IllegalArgumentException yields false.
     */
    public static boolean isCycleOrLoopError(final IllegalArgumentException e) {
        return e.getMessage().equals("Edge would induce a cycle") || e.getMessage().equals("loops not allowed");
    }

    /**
     * The graph starts empty. graph is a field initializer, so it already exists when this body
     * runs, but ComponentDag receives this while host and rootContext are still unset.
     */
    public ComponentGraph(final ComponentHost componentHost) {
        host = componentHost;
        rootContext = (RootContext)host.lookup(RootContext.class);
    }

    /**
     * Builds a separate DAG over the same vertices and edges, sharing host and rootContext with
     * the source graph.
     */
    public ComponentGraph(final ComponentGraph other) {
        host = other.host;
        rootContext = other.rootContext;
        // All vertices go in first because jgrapht refuses an edge whose endpoints are not yet
        // vertices.
        for (final LookupContext component : (Set<LookupContext>)other.nodes()) {
            this.addNode(component);
        }
        for (final ComponentEdge edge : (Set<ComponentEdge>)other.edges()) {
            try {
                this.connect(other.sourceOf(edge), other.targetOf(edge));
            } catch (final CycleException e) {
                throw new IllegalStateException("Graph feedback should not happen when creating a copy of the graph", e);
            }
        }
    }

    /**
     * Adds the host's components and rebuilds the edges from their input links. When a required
     * connection cannot be made without a cycle and collection is non-null, every Undoable in it
     * is undone and ConnectionException is thrown. With a null collection, the link's fallback is
     * cleared and the loop moves on.
     */
    public void reconnectPorts(final Collection collection) throws ConnectionException {
        final ComponentHost componentHost = this.host;
        // Order matters for edge creation: input components, then standalone ones, then outputs,
        // and links are processed in this same order.
        final List list = new ArrayList();
        list.addAll(componentHost.getInputComponents());
        componentHost.forEachComponent((Consumer<LookupContext>) candidate -> {
            if (candidate.isStandalone()) {
                list.add(candidate);
            }
        });
        list.addAll(componentHost.getOutputComponents());
        for (final LookupContext component : (List<LookupContext>)list) {
            this.addNode(component);
        }
        // breakable connections made so far, dropped again when a required connection would close a cycle
        Map map = new HashMap();
        // Every host component is attached to this graph, not only the ones in the list, before
        // any edge is made.
        componentHost.forEachComponent((Consumer<LookupContext>) child -> child.attachTo(this));
        for (LookupContext component : (List<LookupContext>)list) {
            // Only connectable components with inputs get edges; i counts links so each one is
            // paired with the input spec at the same index.
            if (componentHost.isConnectable(component) && component.getInputs() != null) {
                final InputPorts inputs = component.getInputs();
                int i = 0;
                for (final PortLink link : (List<PortLink>)inputs.getAll()) {
                    // A null result (no route, a composite output without a parent, an inactive
                    // nested patch) leaves source null and falls through to the else branches.
                    PortTarget target = this.resolveTarget(new PortTarget(link), link);
                    final NamedItem spec = component.getInputSpec(i);
                    LookupContext source = (target != null) ? target.getComponent() : null;
                    assert Assertions6.check(!this.isExternalComponent(source));
                    // The link records the resolved source and port whenever the source is a
                    // vertex, even if shouldConnect then declines the edge.
                    if (source != null && this.containsNode(source)) {
                        link.setSource((ControlOwner)source);
                        link.setSourcePort(target.getPort());
                        if (this.shouldConnect(spec, target)) {
                            // Breakable targets come from FEEDBACK nested patches in
                            // resolveTarget.
                            boolean breakable = target.isBreakable();
                            try {
                                this.connect(source, component);
                                if (breakable) {
                                    // The map is keyed by source, so a second breakable edge from
                                    // the same source replaces the earlier entry, and only the
                                    // later edge can be dropped below.
                                    map.put(source, component);
                                }
                            }
                            catch (final CycleException e) {
                                // A breakable connection that would close a cycle is dropped and
                                // its link cleared; nothing else changes.
                                if (breakable) {
                                    link.setSource((ControlOwner)null);
                                    link.setSourcePort(0);
                                }
                                else if (!map.isEmpty()) {
                                    for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                                        this.disconnect((LookupContext)entry.getKey(), (LookupContext)entry.getValue());
                                    }
                                    try {
                                        this.connect(source, component);
                                    }
                                    catch (final CycleException retryError) {
                                        if (collection != null) {
                                            for (final Undoable undoable : (Collection<Undoable>)collection) {
                                                undoable.undo();
                                            }
                                            throw new ConnectionException();
                                        }
                                        link.setFallback((ControlOwner)null);
                                    }
                                }
                                else {
                                    // Same failure handling as the retry path: roll back the
                                    // caller's undoables and abort, or, with no collection, clear
                                    // the fallback and keep going.
                                    if (collection != null) {
                                        for (final Undoable undoable : (Collection<Undoable>)collection) {
                                            undoable.undo();
                                        }
                                        throw new ConnectionException();
                                    }
                                    link.setFallback((ControlOwner)null);
                                }
                            }
                        }
                    }
                    else if (i < component.getInputSpecCount() && this.isPortReady(component.getInputSpec(i))) {
                        link.setSource((ControlOwner)null);
                        link.setSourcePort(0);
                    }
                    else {
                        Assertions6.LOG.warn("component " + component + " should be rejected from the network because it doesn't have all required in-port connected");
                    }
                    i++;
                }
            }
        }
    }

    /**
     * An ignored spec never yields an edge, and neither does port 1 of an Endpoint; all other
     * targets do.
     */
    private boolean shouldConnect(final NamedItem spec, final PortTarget target) {
        if (spec.isIgnored()) {
            return false;
        }
        return !(target.getComponent() instanceof Endpoint) || target.getPort() != 1;
    }

    /**
     * Ready when the input may be left unconnected: either optional or backed by a default.
     */
    private boolean isPortReady(final NamedItem spec) {
        if (spec.isOptional()) {
            return true;
        }
        return spec.hasDefault();
    }

    /**
     * Follows a link through indirections until it reaches a component that is itself the source.
     * It recurses with the original link's index at every hop and returns null when the chain ends
     * nowhere.
     */
    public PortTarget resolveTarget(final PortTarget target, final PortLink link) {
        final LookupContext component = target.getComponent();
        if (component instanceof RoutingComponent routing) {
            final int port = link.getIndex();
            final Route route = routing.route(this, port);
            final LookupContext routed = route.getComponent();
            // No routed component: the routing component's fallback owner for this port is stored
            // on the link and nothing is returned.
            if (routed == null) {
                link.setFallback(routing.fallbackOwner(port));
                return null;
            }
            if (this.containsNode(routed)) {
                return new PortTarget(route.getComponent(), route.getPort());
            }
            // A non-opaque nested patch entered at its OUT terminal continues from its IN terminal
            // at port 0. For a FEEDBACK patch the result is marked breakable, which lets
            // reconnectPorts drop it to break a cycle.
            final NestedPatch patch = (NestedPatch)routed.lookup(NestedPatch.class);
            if (patch != null && !patch.isOpaque() && routed instanceof Terminal terminal && terminal.getName().equals("OUT") && patch.getTerminals().find("IN") instanceof InputTerminal input) {
                final PortTarget resolved = this.resolveTarget(new PortTarget(input, 0), link);
                if (resolved != null && patch.getDescriptor().getKind().equals(PatchKind.FEEDBACK)) {
                    resolved.setBreakable(true);
                }
                return resolved;
            }
            // Otherwise step backwards through the routed component's input with the same index.
            final PortLink next = routed.getInputs().get(link.getIndex());
            return this.resolveTarget(new PortTarget(next), link);
        }
        else if (component instanceof EndpointOwner) {
            // An endpoint owner is replaced by its endpoint, using the link index as the port.
            final Endpoint endpoint = ((EndpointOwner)component).getEndpoint();
            return new PortTarget(endpoint, link.getIndex());
        }
        else if (component instanceof Composite) {
            // A composite continues from its member at the link index, through that member's first
            // input.
            final CompositeMember member = ((Composite)component).getMember(link.getIndex());
            assert Assertions6.check(!this.isOwnedHere(member));
            return this.resolveTarget(new PortTarget(member.getInputs().get(0)), link);
        }
        else if (component instanceof CompositeOutput && !this.isOwnedHere(component)) {
            final Composite composite = (Composite)component.getParent();
            if (composite == null) {
                return null;
            }
            final int i = composite.indexOf((CompositeOutput)component);
            assert Assertions6.check(i >= 0);
            // Master composites map their output index (0 to 5) to host channels or upstream ports
            // instead of recursing. For example, index 4 gives upstream port 11, or a PortTarget
            // with no component when there is no upstream. Index 0 falls to the default and uses
            // host channel 0.
            if (composite instanceof MasterComposite) {
                assert Assertions6.checkRange(0 <= i && i < 6);
                final UpstreamSource upstream = this.host.getScope().getUpstream();
                final PortTarget resolved;
                switch (i) {
                    case 1:{
                        // Index 1 prefers the upstream: port 8 if the master uses its main input,
                        // else the upstream's first input link. Without an upstream it takes host
                        // channel 1 and keeps the incoming port.
                        resolved = (upstream != null) ? (((MasterComposite)composite).usesMainInput() ? new PortTarget(upstream, 8) : new PortTarget(upstream.getInputs().get(0))) : new PortTarget(this.host.getChannel(i), target.getPort());
                        break;
                    }
                    case 2:{
                        resolved = new PortTarget(this.host.getChannel(1), target.getPort());
                        break;
                    }
                    case 3:{
                        resolved = ((upstream != null) ? new PortTarget(upstream, 9) : new PortTarget(null, 0));
                        break;
                    }
                    case 4:{
                        resolved = upstream != null ? new PortTarget(upstream, 11) : new PortTarget(null, 0);
                        break;
                    }
                    case 5:{
                        resolved = upstream != null ? new PortTarget(upstream, 12) : new PortTarget(null, 0);
                        break;
                    }
                    default:{
                        resolved = new PortTarget(this.host.getChannel(i), target.getPort());
                        break;
                    }
                }
                return resolved;
            }
            // Non-master composites continue from their own input at the output's index.
            return this.resolveTarget(new PortTarget(composite.getInputs().get(i)), link);
        }
        else {
            // Any other component is a final source unless it carries an inactive NestedPatch; a
            // target with a null component is returned unchanged.
            if (component != null && component.has(NestedPatch.class) && !((NestedPatch)component.lookup(NestedPatch.class)).isActive()) {
                return null;
            }
            return target;
        }
    }

    /**
     * True only for a DeviceComponent owned by another host; null and non-device components give
     * false.
     */
    private boolean isExternalComponent(final LookupContext component) {
        if (component instanceof DeviceComponent) {
            return !this.isOwnedHere(component);
        }
        return false;
    }

    /**
     * Owned means the direct parent is this graph's host.
     */
    private boolean isOwnedHere(final LookupContext component) {
        return component.getParent() == this.host;
    }

    /**
     * Roots kept for pruning are: device components owned here, Receivers that have at least one
     * incoming edge, and every lane host, device chain, signal reader or writer, endpoint owner
     * and endpoint.
     */
    private boolean isRoot(final LookupContext component) {
        if (component instanceof DeviceComponent && this.isOwnedHere(component)) {
            return true;
        }
        if (component instanceof Receiver) {
            return !this.incomingEdges(component).isEmpty();
        }
        if (component instanceof LaneHost) {
            return true;
        }
        if (component instanceof DeviceChain) {
            return true;
        }
        if (component instanceof ExclusiveReader) {
            return true;
        }
        if (component instanceof SignalReader) {
            return true;
        }
        if (component instanceof SignalWriter) {
            return true;
        }
        if (component instanceof EndpointOwner) {
            return true;
        }
        return component instanceof Endpoint;
    }

    public void pruneGraph() {
        GraphPruner.prune(this.graph, (Predicate<LookupContext>) component -> this.isRoot(component));
    }

    /**
     * Each call handles one phase: OBJECTS adds schedulable nodes, and CONNECTIONS adds the edge
     * dependencies that shouldLink accepts. addDependencies runs for every node in either phase to
     * add the helper nodes and edges of lanes, readers, writers and chains.
     */
    public void exportTo(final ProcessingGraph processing, final ExportPhase phase) {
        if (phase == ExportPhase.OBJECTS) {
            for (final LookupContext component : (Set<LookupContext>)this.nodes()) {
                if (this.isSchedulable(component)) {
                    processing.addNode(component);
                }
            }
        }
        else if (phase == ExportPhase.CONNECTIONS) {
            for (final ComponentEdge edge : (Set<ComponentEdge>)this.edges()) {
                LookupContext source = this.sourceOf(edge);
                LookupContext target = this.targetOf(edge);
                if (this.shouldLink(processing, source, target)) {
                    processing.addDependency(source, target);
                }
            }
        }
        for (final LookupContext component : (Set<LookupContext>)this.nodes()) {
            this.addDependencies(processing, component, phase);
        }
    }

    /**
     * Every exported component with no outgoing dependency gets a dependency on sink, except those
     * for which dependsOn(sink, component) already holds.
     */
    public void connectToSink(final ProcessingGraph processing, final ProcessingNode sink) {
        for (final LookupContext component : (Set<LookupContext>)this.nodes()) {
            if (processing.containsVertex(component)) {
                final Set set = processing.outgoingEdgesOf(component);
                if (set != null && !set.isEmpty()) {
                    continue;
                }
                if (processing.dependsOn((Object)sink, (Object)component)) {
                    continue;
                }
                processing.addDependency(component, sink);
            }
        }
    }

    /**
     * Virtual chains are never scheduled themselves; addDependencies links their lanes to their
     * sources.
     */
    private boolean isSchedulable(final LookupContext component) {
        return !(component instanceof VirtualChain);
    }

    /**
     * Edges leaving a lane host or a device chain are not copied as they are; addDependencies may
     * link the lane node, split output or incoming sources to the targets instead.
     */
    private boolean shouldLink(final ProcessingGraph processing, final LookupContext source, final LookupContext target) {
        if (!this.isSchedulable(source)) {
            return false;
        }
        if (!this.isSchedulable(target)) {
            return false;
        }
        if (source instanceof LaneHost) {
            return false;
        }
        return !(source instanceof DeviceChain);
    }

    /**
     * Adds per-kind helper nodes in OBJECTS and their dependencies in CONNECTIONS.
     */
    private void addDependencies(final ProcessingGraph processing, final LookupContext component, final ExportPhase phase) {
        if (component instanceof LaneHost) {
            if (((LaneHost)component).getLane() == null) {
                return;
            }
            // The lane exports itself in both phases. Its returned node stands in for the host as
            // the source of outgoing dependencies, and a bypassed host gets none.
            final ProcessingNode node = (((LaneHost)component).getLane()).export(processing, component, phase);
            if (phase.equals(ExportPhase.CONNECTIONS)) {
                for (final ComponentEdge edge : (Set<ComponentEdge>)this.outgoingEdges(component)) {
                    final LookupContext target = this.targetOf(edge);
                    if (this.isSchedulable(target)) {
                        if (((LaneHost)component).isBypassed()) {
                            continue;
                        }
                        processing.addDependency(node, target);
                    }
                }
            }
        }
        else if (component instanceof SignalReader) {
            final ReaderNode reader = ((SignalReader)component).getReaderNode();
            final SignalSource source = reader.getSource();
            if (phase.equals(ExportPhase.OBJECTS)) {
                processing.addNode(reader);
            }
            if (phase.equals(ExportPhase.CONNECTIONS)) {
                if (source != null && processing.containsVertex(source) && !processing.isLinked(source)) {
                    // An exclusive reader first drops all its existing incoming dependencies,
                    // copied into a list so the edge set is not changed while being read.
                    // Afterwards the reader node is its only feed.
                    if (component instanceof ExclusiveReader) {
                        processing.removeAllEdges(new ArrayList<>(processing.incomingEdgesOf(component)));
                    }

                    processing.addDependency(source, reader);
                }
                // The reader node always precedes its component, whether or not the source was
                // linked.
                processing.addDependency(reader, component);
            }
        }
        else if (component instanceof SignalWriter) {
            final WriteTarget target = ((SignalWriter)component).getTarget();
            // An override source takes precedence over the default; with neither, the writer adds
            // nothing.
            SignalSource source = target.getOverride() != null ? target.getOverride() : target.getDefault();
            FeedbackNode feedback = target.getFeedback();
            if (source == null) {
                return;
            }
            if (phase.equals(ExportPhase.OBJECTS)) {
                processing.addNode(source);
            }
            if (phase.equals(ExportPhase.CONNECTIONS)) {
                // The feedback node depends on the source when it is active, or when it is passive
                // and the writer has no outgoing dependency.
                if (feedback != null && (!feedback.isPassive() || processing.outgoingEdgesOf((SignalWriter)component).isEmpty())) {
                    processing.addDependency(source, feedback);
                }
                processing.addDependency(component, source);
            }
        }
        else if (component instanceof DeviceChain) {
            // In routing mode 0 with children allowed, each incoming source is linked straight to
            // each outgoing target; 2 sources and 3 targets give 6 dependencies.
            if ((((DeviceChain)component).getRoutingMode() == 0) && ((DeviceChain)component).allowsChildren() && phase.equals(ExportPhase.CONNECTIONS)) {
                for (final ComponentEdge outgoing : (Set<ComponentEdge>)this.outgoingEdges(component)) {
                    for (final ComponentEdge incoming : (Set<ComponentEdge>)this.incomingEdges(component)) {
                        processing.addDependency(this.sourceOf(incoming), this.targetOf(outgoing));
                    }
                }
            }
            for (final Lane lane : (List<Lane>)((DeviceChain)component).getLanes()) {
                // Lanes of a virtual chain are exported without an owner, since the chain is not a
                // processing node.
                lane.export(processing, (this.isSchedulable(component)) ? component : null, phase);
                final LaneSplit split = lane.getSplit();
                if (split != null && phase.equals(ExportPhase.OBJECTS)) {
                    processing.addNode(split.getActiveChain());
                    processing.addNode(split.notifyChanged());
                    processing.addNode(split.getOutputNode());
                }
                if (split == null || !phase.equals(ExportPhase.CONNECTIONS)) {
                    continue;
                }
                // For each outgoing edge, the split's change node feeds its output node, which
                // then feeds the edge target.
                for (final ComponentEdge outgoing : (Set<ComponentEdge>)this.outgoingEdges(component)) {
                    processing.addDependency(split.notifyChanged(), split.getOutputNode());
                    processing.addDependency(split.getOutputNode(), this.targetOf(outgoing));
                }
            }
            if (component instanceof CollectingChain) {
                final Collector collector = ((CollectingChain)component).getCollector();
                if (phase.equals(ExportPhase.OBJECTS)) {
                    processing.addNode(collector);
                }
                if (phase.equals(ExportPhase.CONNECTIONS)) {
                    // The collector depends on every source feeding the chain.
                    for (final ComponentEdge incoming : (Set<ComponentEdge>)this.incomingEdges(component)) {
                        processing.addDependency(this.sourceOf(incoming), collector);
                    }
                }
            }
            if (component instanceof InputChain) {
                final ChainInput input = ((InputChain)component).getInputNode();
                if (phase.equals(ExportPhase.OBJECTS)) {
                    processing.addNode(input);
                }
                if (phase.equals(ExportPhase.CONNECTIONS)) {
                    processing.addDependency(input, component);
                }
            }
            // This block is not gated by phase, so it adds the source-to-lane dependencies on
            // every call.
            if (component instanceof VirtualChain) {
                final VirtualChain virtualChain = (VirtualChain)component;
                for (final ComponentEdge incoming : (Set<ComponentEdge>)this.incomingEdges(component)) {
                    for (final Lane lane : (List<Lane>)virtualChain.getLanes()) {
                        processing.addDependency(this.sourceOf(incoming), lane);
                    }
                }
            }
        }
    }

    /**
     * Assigns levels to components that are not themselves in the processing graph. Each gets the
     * largest of the base level and its sources' levels. An exported source is read from the
     * processing graph via its scheduling node; an unexported one comes from levels computed
     * earlier in this loop, defaulting to the base level if not yet visited. Example: base 2 with
     * sources at 5 and 3 gives 5.
     */
    public void computeLevels(final ProcessingGraph processing) {
        final int baseLevel = processing.getBaseLevel(this.host.getScope());
        final Map map = new HashMap();
        for (final LookupContext component : (Set<LookupContext>)this.nodes()) {
            if (processing.containsVertex(component)) {
                continue;
            }
            int max = baseLevel;
            for (final ComponentEdge edge : (Set<ComponentEdge>)this.incomingEdges(component)) {
                final LookupContext source = this.sourceOf(edge);
                int level;
                if (processing.containsVertex(source)) {
                    level = processing.getLevel(this.getSchedulingNode(source), true);
                }
                else {
                    level = (int)map.getOrDefault(source, baseLevel);
                }
                max = Math.max(max, level);
            }
            map.put(component, max);
            if (component instanceof LevelAware) {
                ((LevelAware)component).assignLevel(processing, max, processing.getLevelSlot(max));
            }
        }
    }

    /**
     * Picks the node whose level stands for a lane host: the split's change node, else the last
     * device's exit node (devices.get(2) for three devices), else the empty lane itself. Anything
     * else stands for itself.
     */
    private ProcessingNode getSchedulingNode(final LookupContext component) {
        if (component instanceof LaneHost) {
            final Lane lane = ((LaneHost)component).getLane();
            if (lane != null) {
                final LaneSplit split = lane.getSplit();
                if (split != null) {
                    return split.notifyChanged();
                }
                final DeviceList devices = lane.getDevices();
                final int i = devices.size();
                if (i > 0) {
                    return devices.get(i - 1).getExitNode();
                }
                return lane;
            }
        }
        return component;
    }

    /**
     * Iterates vertices so that each comes after all its predecessors.
     */
    public TopologicalOrderIterator topologicalIterator() {
        return new TopologicalOrderIterator(this.graph);
    }

    /**
     * Returns false if the vertex was already present; the assertion runs only with assertions
     * enabled.
     */
    public boolean addNode(final LookupContext component) {
        assert Assertions6.checkConsistent(this.rootContext != null ? component.belongsTo(this.rootContext) : true);
        return this.graph.addVertex(component);
    }

    /**
     * A cycle or self-loop becomes CycleException; other argument errors from jgrapht propagate
     * unchanged.
     */
    public ComponentEdge connect(final LookupContext source, final LookupContext target) throws CycleException {
        try {
            return (ComponentEdge)this.graph.addEdge(source, target);
        }
        catch (final IllegalArgumentException ex) {
            if (isCycleOrLoopError(ex)) {
                throw new CycleException(source, target);
            }
            throw ex;
        }
    }

    /**
     * Returns the removed edge, or null if there was none.
     */
    private ComponentEdge disconnect(final LookupContext source, final LookupContext target) {
        return (ComponentEdge)this.graph.removeEdge(source, target);
    }

    public void lockWrites() {
        this.writeProtected = true;
    }

    final void checkWritable() {
        if (this.writeProtected) {
            throw new IllegalStateException("Graph is write-protected");
        }
    }

    /**
     * Only reachability matters; the path found is discarded.
     */
    public boolean hasPath(final LookupContext source, final LookupContext target) {
        return new DijkstraShortestPath(this.graph).getPath(source, target) != null;
    }

    /**
     * Always returns true; the per-node ownership check exists only as an assertion, so it does
     * nothing without assertions enabled.
     */
    public boolean validateOwnership() {
        for (final LookupContext component : (Set<LookupContext>)this.nodes()) {
            assert Assertions6.checkConsistent(this.rootContext != null ? component.belongsTo(this.rootContext) : true);
        }
        return true;
    }


    /**
     * Declared after the constructors but initialized before their bodies run, as all instance
     * field initializers are.
     */
    private final DirectedAcyclicGraph graph = new ComponentDag(this, ComponentEdge.class);

    /**
     * DirectedAcyclicGraph iterates its vertices in topological order.
     */
    public Iterator nodeIterator() {
        return this.graph.iterator();
    }

    private Set incomingEdges(final LookupContext component) {
        return this.graph.incomingEdgesOf(component);
    }

    private Set outgoingEdges(final LookupContext component) {
        return this.graph.outgoingEdgesOf(component);
    }

    private LookupContext sourceOf(final ComponentEdge edge) {
        return (LookupContext)this.graph.getEdgeSource(edge);
    }

    private LookupContext targetOf(final ComponentEdge edge) {
        return (LookupContext)this.graph.getEdgeTarget(edge);
    }

    public boolean containsNode(final LookupContext component) {
        return this.graph.containsVertex(component);
    }

    private Set edges() {
        return this.graph.edgeSet();
    }

    private Set nodes() {
        return this.graph.vertexSet();
    }
}
