package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.UndoableEdit;

/**
 * The base of the sample resources that hold zones (a multisample): metadata, the zones and zone groups, the editor's
 * state and selection, undo steps over the zones, and the editing operations that the zone editor's menu offers
 * (sorting, shifting and distributing the zones' ranges), which each kind of resource implements.
 */
public abstract class SampleResourceBase extends com.drarovan.ramona.core.DocumentNode
{
   /** The resource's name (a multisample names itself after its samples once it is in a document). */
   protected String sampleReferenceHandle = "";
   private String creator = "";
   private String category = "";
   private String description = "";
   private List<String> keywords = new ArrayList<>();
   private String filePath;
   private boolean autoMapped;
   private boolean followKey;
   private boolean followVelocity;
   private boolean followSelect;
   private SamplerEditorState editorState;
   private ZoneList zones;
   private final List<ZoneGroup> groups = new ArrayList<>();
   private StateHolder stateHolder;
   private EditorFeatures features;
   private ViewState viewState;
   private final List<Runnable> refreshListeners = new CopyOnWriteArrayList<>();
   private final List<UndoableEdit> undoHistory = new ArrayList<>();
   private final List<UndoableEdit> redoHistory = new ArrayList<>();
   private ZoneLayoutEdit currentEdit;
   private int undoDepth;
   private unnamed.DocumentNode attachedParent;

   protected SampleResourceBase()
   {
   }

   /** Makes the editor state and the zone list; called first when a resource is created. */
   protected void initBase()
   {
      editorState = new SamplerEditorState();
      zones = new ZoneList(this, editorState.getZoneSelection());
   }

   /** Makes the resource's saved state, editor features and view state. */
   protected void installProperties()
   {
      stateHolder = createStateHolder();
      features = createFeatures();
      viewState = createViewState();
   }

   /** Empties the resource: no zones, groups, metadata or undo history. */
   public void reset()
   {
      zones.clear();
      clearZoneGroups();
      sampleReferenceHandle = "";
      creator = "";
      category = "";
      description = "";
      keywords = new ArrayList<>();
      undoHistory.clear();
      redoHistory.clear();
   }

   public void readFrom(final DocumentReader in) throws InvalidDocumentException
   {
      source(in);
   }

   /** Takes over the other resource's metadata, groups and zones (as copies). */
   public void copyFrom(final unnamed.DocumentNode object)
   {
      final SampleResourceBase other = (SampleResourceBase) object;
      zones.clear();
      clearZoneGroups();
      creator = other.creator;
      category = other.category;
      description = other.description;
      keywords = new ArrayList<>(other.keywords);
      autoMapped = other.autoMapped;
      for (final ZoneGroup group : other.groups)
         addZoneGroup(group.copy());
      for (final MultisampleZone zone : other.zones.getZones())
      {
         final MultisampleZone copy = zone.copy();
         copy.setGroup(zone.getGroup() == null ? null : groups.get(other.indexOfZoneGroup(zone.getGroup())));
         zones.insert(copy, zones.size());
      }
   }

   /** Stops following the document the resource was attached to. */
   public void unregisterListener()
   {
      attachedParent = null;
   }

   @Override
   public void setParent(final MetadataHolder newParent, final MemberDescriptor relation)
   {
      super.setParent(newParent, relation);
      if (newParent instanceof unnamed.DocumentNode parent)
         onAttached(parent);
   }

   /** Called when the resource is put under a parent node. */
   protected void onAttached(final unnamed.DocumentNode parent)
   {
      attachedParent = parent;
   }

   public SamplerEditorState getEditorState()
   {
      return editorState;
   }

   protected ZoneList zoneList()
   {
      return zones;
   }

   /** Whether every zone is held by this resource and in one of its groups (or none). */
   public boolean isConsistent()
   {
      for (final MultisampleZone zone : zones.getZones())
      {
         if (zone.getOwner() != this || zone.getGroup() != null && !groups.contains(zone.getGroup()))
            return false;
      }
      for (final ZoneGroup group : groups)
      {
         if (group.getOwner() != this)
            return false;
      }
      return true;
   }

   public void checkInvariants() throws InvariantFailedException
   {
      if (!isConsistent())
         throw new InvariantFailedException();
   }

   // -- metadata --------------------------------------------------------------------------------------------------

   public String getName()
   {
      return sampleReferenceHandle;
   }

   public void setName(final String name)
   {
      sampleReferenceHandle = name == null ? "" : name;
   }

   public String getCreator()
   {
      return creator;
   }

   public void setCreator(final String creator)
   {
      this.creator = creator == null ? "" : creator;
   }

   public String getCategory()
   {
      return category;
   }

   public void setCategory(final String category)
   {
      this.category = category == null ? "" : category;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String description)
   {
      this.description = description == null ? "" : description;
   }

   public List<String> getKeywords()
   {
      return List.copyOf(keywords);
   }

   public void setKeywords(final List<String> keywords)
   {
      this.keywords = new ArrayList<>(keywords);
   }

   public void setFilePath(final String filePath)
   {
      this.filePath = filePath;
   }

   public void setModified(final boolean modified)
   {
      stateHolder.setModified(modified);
   }

   public boolean isAutoMapped()
   {
      return autoMapped;
   }

   public void setAutoMapped(final boolean autoMapped)
   {
      if (this.autoMapped == autoMapped)
         return;
      this.autoMapped = autoMapped;
      onAutoModeChanged(autoMapped);
   }

   protected void onAutoModeChanged(final boolean auto)
   {
      requestRefresh();
   }

   protected void setFollowKey(final boolean follow)
   {
      followKey = follow;
   }

   protected void setFollowVelocity(final boolean follow)
   {
      followVelocity = follow;
   }

   protected void setFollowSelect(final boolean follow)
   {
      followSelect = follow;
   }

   // -- refresh and events -----------------------------------------------------------------------------------------

   /** Tells the views of the resource to show it again. */
   public void requestRefresh()
   {
      for (final Runnable listener : refreshListeners)
         listener.run();
   }

   /** An event from a node of the resource (a group that changed). */
   protected void onEvent(final Object event, final Object payload, final unnamed.DocumentNode source)
   {
      requestRefresh();
   }

   /** Called when an undo or redo put the zones back. */
   protected void onRestored()
   {
      requestRefresh();
   }

   // -- zone groups ------------------------------------------------------------------------------------------------

   public List<ZoneGroup> getZoneGroups()
   {
      return List.copyOf(groups);
   }

   public int getZoneGroupCount()
   {
      return groups.size();
   }

   public ZoneGroup getZoneGroup(final int index)
   {
      return groups.get(index);
   }

   public int indexOfZoneGroup(final BaseZoneGroup group)
   {
      return groups.indexOf(group);
   }

   public void addZoneGroup(final ZoneGroup group)
   {
      insertZoneGroup(group, groups.size());
   }

   public void insertZoneGroup(final ZoneGroup group, final int index)
   {
      assert Checks.check(group.getOwner() == null || group.getOwner() == this);
      groups.remove(group);
      groups.add(ClampUtil.clamp(index, 0, groups.size()), group);
      group.setOwner(this);
      requestRefresh();
   }

   public void removeZoneGroup(final ZoneGroup group, final boolean notify)
   {
      final int index = groups.indexOf(group);
      if (index >= 0)
         detachZoneGroup(group, index, notify);
   }

   public void removeAllZoneGroups()
   {
      clearZoneGroups();
   }

   /** Takes the group at the index out of the resource. */
   protected void detachZoneGroup(final ZoneGroup group, final int index, final boolean notify)
   {
      assert Checks.check(groups.get(index) == group);
      groups.remove(index);
      group.setOwner(null);
      if (notify)
         requestRefresh();
   }

   protected void clearZoneGroups()
   {
      for (final ZoneGroup group : groups)
         group.setOwner(null);
      groups.clear();
   }

   /** A copy of the resource, with copies of its groups and zones, in no document. */
   public MultisampleInstrument flattened()
   {
      final MultisampleInstrument copy = MultisampleInstrument.create();
      copy.copyFrom((unnamed.DocumentNode) this);
      copy.setName(getName());
      return copy;
   }

   // -- undo -------------------------------------------------------------------------------------------------------

   /** Begins an undo step over the zones (steps begun inside one become part of it). */
   protected void beginUndo(final String label)
   {
      if (undoDepth++ == 0)
      {
         currentEdit = new ZoneLayoutEdit(this);
         currentEdit.begin(this, label);
      }
   }

   protected void endUndo()
   {
      assert Checks.checkState(undoDepth > 0);
      if (--undoDepth == 0)
      {
         final ZoneLayoutEdit edit = currentEdit;
         currentEdit = null;
         edit.commit();
      }
   }

   /** Begins an undo step when the resource and the affected objects may be edited; false (and no step) if not. */
   protected boolean beginUndoChecked(final String label, final Set<Object> affected)
   {
      if (ObjectUtil.isReadOnly(this))
         return false;
      for (final Object object : affected)
      {
         if (ObjectUtil.isReadOnly(object))
            return false;
      }
      beginUndo(label);
      return true;
   }

   /** Records a committed edit as the last one to undo. */
   void recordEdit(final UndoableEdit edit)
   {
      undoHistory.add(edit);
      redoHistory.clear();
   }

   public List<UndoableEdit> getUndoHistory()
   {
      return List.copyOf(undoHistory);
   }

   /** Undoes the last edit; false when there is none. */
   public boolean undo()
   {
      if (undoHistory.isEmpty())
         return false;
      final UndoableEdit edit = undoHistory.remove(undoHistory.size() - 1);
      edit.undo();
      redoHistory.add(edit);
      return true;
   }

   public boolean redo()
   {
      if (redoHistory.isEmpty())
         return false;
      final UndoableEdit edit = redoHistory.remove(redoHistory.size() - 1);
      edit.redo();
      undoHistory.add(edit);
      return true;
   }

   /** The zones (each with a copy of its state) and the groups, in their order. */
   Object captureZoneState()
   {
      final List<MultisampleZone> current = zones.getZones();
      final List<MultisampleZone> states = new ArrayList<>();
      for (final MultisampleZone zone : current)
         states.add(zone.copy());
      return new ZoneState(current, states, List.copyOf(groups));
   }

   void restoreZoneState(final Object state)
   {
      final ZoneState s = (ZoneState) state;
      zones.clear();
      clearZoneGroups();
      for (final ZoneGroup group : s.groups())
         addZoneGroup(group);
      for (int i = 0; i < s.zones().size(); i++)
      {
         final MultisampleZone zone = s.zones().get(i);
         zone.restore(s.states().get(i));
         zones.insert(zone, i);
      }
      onRestored();
   }

   private record ZoneState(List<MultisampleZone> zones, List<MultisampleZone> states, List<ZoneGroup> groups)
   {
   }

   // -- tasks ------------------------------------------------------------------------------------------------------

   /** Runs the deletion (or other change) of the zones whose samples are summarised, as one undo step. */
   protected void runAfterUsageCheck(final Set<SampleReference2> samples, final Runnable change)
   {
      beginUndo(samples.size() == 1 ? "Delete Zone" : "Delete Zones");
      try
      {
         change.run();
      }
      finally
      {
         endUndo();
      }
   }

   /** Runs the task as an undo step with the label. */
   protected void runTask(final String label, final Runnable task)
   {
      beginUndo(label);
      try
      {
         task.run();
      }
      finally
      {
         endUndo();
      }
   }

   protected String getTaskLabel()
   {
      return "Update Samples";
   }

   /** Reads the zones' samples again (see {@link #updateZoneSamples}). */
   protected void processZones(final List<SampleZone> zones)
   {
      updateZoneSamples(zones);
   }

   /** Gives the zone the settings, as an undo step. */
   protected void applyZoneSettings(final MultisampleZone zone, final ZoneSampleSettings settings)
   {
      beginUndo("Edit Zone");
      zone.getSampleSettings().setFrom(settings);
      onZoneEdited(zone);
      endUndo();
   }

   /** Adds a zone playing the sample (a zone of a preset bank, say); positions in frames. */
   public void addSampleZone(final String name, final SampleReference2 sample, final int rootKey, final int keyLow,
      final int keyHigh, final int velocityLow, final int velocityHigh, final LoopMode loopMode,
      final int sampleStart, final int sampleEnd, final int loopStart, final int loopEnd)
   {
      addSample(name, sample, rootKey, keyLow, keyHigh, velocityLow, velocityHigh, loopMode, sampleStart,
         sampleEnd, loopStart, loopEnd);
   }

   // -- what each kind of resource implements ----------------------------------------------------------------------

   protected abstract StateHolder createStateHolder();

   protected abstract EditorFeatures createFeatures();

   protected abstract ViewState createViewState();

   public abstract String getTypeId();

   public abstract void releaseZones();

   protected abstract void addSample(String name, SampleReference2 sample, int rootKey, int keyLow, int keyHigh,
      int velocityLow, int velocityHigh, LoopMode loopMode, int sampleStart, int sampleEnd, int loopStart,
      int loopEnd);

   protected abstract void onZoneEdited(MultisampleZone zone);

   protected abstract void scheduleInsertZones(List<SampleZone> zones, ZoneGroup group, int index, int keyOffset,
      int velocityOffset, int selectOffset, boolean keepRootKeys, boolean copy);

   protected abstract void runGroupTask(int groupIndex);

   protected abstract void addNewZoneGroup(String name);

   protected abstract void deleteZoneGroup(ZoneGroup group);

   protected abstract void deleteZoneGroups(List<BaseZoneGroup> groups);

   protected abstract void groupZones(List<SampleZone> zones);

   protected abstract void sortByKeyRootVelocity();

   protected abstract void sortByKeyRootSelect();

   protected abstract void sortByVelocityKey();

   protected abstract void sortByVelocitySelect();

   protected abstract void sortBySelectKey();

   protected abstract void sortBySelectVelocity();

   protected abstract void sortByName();

   protected abstract void shiftKeyRange(List<SampleZone> zones, int delta);

   protected abstract void shiftVelocityRange(List<SampleZone> zones, int delta);

   protected abstract void shiftSelectRange(List<SampleZone> zones, int delta);

   protected abstract void distributeKeysEqually(List<SampleZone> zones);

   protected abstract void distributeVelocityEqually(List<SampleZone> zones);

   protected abstract void distributeSelectEqually(List<SampleZone> zones);

   protected abstract void distributeKeysByRootKey(List<SampleZone> zones);

   protected abstract void updateZoneSamples(List<SampleZone> zones);

   protected abstract void saveToFile(String path);
}
