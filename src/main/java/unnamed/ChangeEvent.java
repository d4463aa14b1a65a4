package unnamed;

import java.util.UUID;

import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.flt.document.core.master.LayerComponent;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.ramona.core.MetadataItem;

/**
 * A track of a document, under the name that the device, conversion and clip code gives it: the object that holds
 * a device chain and the automation lanes of that chain; devices find it as their track layer component. It has a
 * lasting identity and the device that stands for it (the track's channel). Its automation lanes are those of the
 * automation track it is.
 */
public abstract class ChangeEvent extends AutomationTrack implements LayerComponent, TrackContainer, MetadataItem, HolderTarget,
   AutomationOwner {
   private UUID uuid = UUID.randomUUID();

   protected ChangeEvent() {
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   /** The kind of the track. */
   public abstract com.drarovan.flt.document.core.master.TrackType getTrackType();

   /** The document the track belongs to (its engine's), or null while it belongs to none. */
   public EventSink getDocument() {
      final com.drarovan.ramona.core.Engine engine = getEngine();
      return engine != null && engine.getDocument() instanceof final EventSink document ? document : null;
   }

   /** The kind of the track, as the editing code names it. */
   public TrackKind getTrackKind() {
      return TrackKind.of(getTrackType());
   }

   /** The device that the track's devices are resolved from (the track's own device). */
   public Device baseDevice() {
      return device();
   }

   /** The track's list of lane entries (its automation lanes among them). */
   public LaneEntries getEntries() {
      return entries;
   }

   /** The automation lanes of the track, in the order of its lane entries. */
   public java.util.List<AutomationLane> getLanes() {
      return entries.getAutomationLanes();
   }

   /** The clip launcher slot layout of the track, which its lane entries' slot lists follow. */
   public SlotLayout getLayout() {
      return layout;
   }

   /** The track's MIDI automation lanes (each sends one kind of MIDI message to the track's instrument). */
   @Override
   public MidiAutomationLanes getAutomationLanes() {
      return midiLanes;
   }

   /** Whether the track can't be edited now: the document holding it is read-only. */
   @Override
   public boolean isReadOnly() {
      return findAncestor(com.drarovan.flt.document.core.iface.TrackContext.class)
         instanceof final com.drarovan.flt.document.core.iface.TrackContext context && context.isReadOnly();
   }

   /** Copies the track, its MIDI automation lanes with it, and places the copy after it in its group. */
   public ChangeEvent duplicate() {
      final TrackGroup group = findAncestor(TrackGroup.class);
      assert Checks.check(group != null);
      final ChangeEvent copy = com.drarovan.ramona.core.ObjectCopier.getInstance().copy(this);
      for (final MidiAutomationLanes.Lane lane : midiLanes.getLanes()) {
         copy.midiLanes.addMidiLane(lane.channel(), lane.type(), lane.controller(), null);
      }
      group.addChild(group.children().indexOf(this) + 1, copy);
      return copy;
   }

   private final LaneEntries entries = automation().entries();
   private final MidiAutomationLanes midiLanes = new MidiAutomationLanes(this);
   private final SlotLayout layout = new SlotLayout();

   /** The track's automation lane entries, found and removed by what they automate. */
   public LaneRegistry getLaneRegistry() {
      return new LaneRegistry(entries);
   }

   /** The lane entry that automates the value (a device's control), or {@code null}. */
   public LaneEntry findLane(final DeviceInterface value) {
      return getLaneRegistry().findLane(value);
   }

   /** The track's device chain (the chain among its children), or {@code null} when it has none yet. */
   public com.drarovan.flt.document.core.master.device.DeviceChain getDeviceChain() {
      for (final com.drarovan.ramona.core.ManagedObject child : getChildren(null)) {
         if (child instanceof final com.drarovan.flt.document.core.master.device.DeviceChain chain) {
            return chain;
         }
      }
      return null;
   }

   /** Whether the track is in the project's root group (not nested in a group). */
   public boolean isTopLevel() {
      final TrackGroup group = findAncestor(TrackGroup.class);
      return group == null || group.parentGroup() == null;
   }

   /** The track's clips in the arrangement. */
   public ClipTimeline getClipTimeline() {
      return clipTimeline;
   }

   /** Whether the track records when the transport records. */
   public boolean isArmed() {
      return armed;
   }

   public void setArmed(final boolean armed) {
      this.armed = armed;
   }

   /** The track whose output is the track's audio input, or {@code null} for the audio system's input. */
   public UUID getInputTrack() {
      return inputTrack;
   }

   public void setInputTrack(final UUID track) {
      this.inputTrack = track;
   }

   private final ClipTimeline clipTimeline = new ClipTimeline(this);
   private boolean armed;
   private UUID inputTrack;
}
