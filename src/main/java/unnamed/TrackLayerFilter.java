/*
 * Singleton descriptor for track layer filter items, with two parameters: a show-all-tracks
 * boolean under field id 14314 and a list of tracks under field id 14315. Each generic accessor
 * inherited from ObjectClassDescriptor is overridden to cast its target to TrackLayerFilterItem
 * and call a typed method. The typed method switches on the field id: the known id goes straight
 * to the item's own field or methods, and any other id goes to the superclass. Both parameter
 * objects are created lazily, cached in static fields, and added to the list that
 * registerParameters is given.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.flt.document.core.master.TrackType;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import java.util.List;

public class TrackLayerFilter extends ObjectClassDescriptor {
   /**
    * The only instance, since the constructor is private; both parameter objects name it as their
    * owner.
    */
   public static final TrackLayerFilter INSTANCE = new TrackLayerFilter();

   /**
    * Both static fields stay null until their getter first runs, then keep that one object for
    * every later call.
    */
   private static BooleanOption showAllTracksParam = null;
   private static ObjectListParameter tracksParam = null;

   private TrackLayerFilter() {
      super("track_layer_filter", 4955);
   }

   @Override
   public void initParameters() {
      // Goes through the overridden registerParameters, so the default parameters are followed by
      // the two filter parameters and the attribute.
      this.registerParameters(ObjectClassDescriptor.DEFAULT_PARAMETERS);
   }

   @Override
   protected void registerParameters(List parameters) {
      // The superclass's own registration runs before the two filter parameters are added to the
      // same list.
      super.registerParameters(parameters);
      addParameter(this.getShowAllTracks(), parameters);
      addParameter(this.getTracksParam(), parameters);
      setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void resetState() {
      // Adds nothing beyond the superclass reset; the cached parameter objects are left in place.
      super.resetState();
   }

   @Override
   public Class getItemClass() {
      return TrackLayerFilterItem.class;
   }

   protected TrackLayerFilterItem createItem() {
      // Returns a plain new item; instantiateItem uses this, whereas createNewItem goes through
      // createDefaultItem.
      return new TrackLayerFilterItem();
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   public TrackLayerFilterItem createDefaultItem() {
      return TrackLayerFilterItem.createDefault();
   }

   @Override
   public boolean isRecordable() {
      return false;
   }

   @Override
   public String getGroupName() {
      return "selection";
   }

   public BooleanOption getShowAllTracks() {
      // Built on first request; the id 14314 passed here is the same id the boolean switches below
      // test for.
      if (showAllTracksParam == null) {
         showAllTracksParam = new BooleanOption("should_show_all_tracks", 14314, INSTANCE, true, 394);
      }

      assert Checks.check(showAllTracksParam != null);

      return showAllTracksParam;
   }

   public ObjectListParameter getTracksParam() {
      if (tracksParam == null) {
         // The id 14315 passed here is the one the list switches below test for; elements are
         // described by TrackType.DESCRIPTOR and held with shared reference strength.
         tracksParam = new ObjectListParameter("tracks", 14315, INSTANCE, TrackType.DESCRIPTOR, ReferenceStrength.SHARED, "track", 0, null, 392);
      }

      assert Checks.check(tracksParam != null);

      return tracksParam;
   }

   protected void setBooleanField(TrackLayerFilterItem item, int fieldId, boolean value) {
      assert Checks.check(item != null);
      // A zero id is rejected only by assertion; with assertions disabled it falls to the default
      // branch like any other unknown id.
      assert Checks.check(fieldId != 0);
      // Unknown ids call the superclass method by name through super, so they do not re-enter this
      // class's override of storeBoolean and loop back here.
      switch (fieldId) {
         case 14314:
            // Assigns the item's field directly without calling an item method, unlike
            // setBooleanValue and setBooleanFlag, which call setShowAllTracks and
            // commitShowAllTracks.
            item.showAllTracks = value;
            break;
         default:
            super.storeBoolean(item, fieldId, value);
      }
   }

   public boolean getBooleanField(TrackLayerFilterItem item, int fieldId) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14314:
            // Reads through the item's getter rather than its field.
            return item.isShowAllTracks();
         default:
            return super.readBoolean(item, fieldId);
      }
   }

   public void setBooleanValue(TrackLayerFilterItem item, int fieldId, boolean value) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14314:
            // The item's setter handles the change for id 14314; for example,
            // setBooleanValue(item, 14314, false) calls item.setShowAllTracks(false), while id 99
            // goes to super.writeBoolean.
            item.setShowAllTracks(value);
            break;
         default:
            super.writeBoolean(item, fieldId, value);
      }
   }

   public void setBooleanFlag(TrackLayerFilterItem item, int fieldId, boolean value) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14314:
            // Same dispatch as setBooleanValue, but through the item's commit method.
            item.commitShowAllTracks(value);
            break;
         default:
            super.commitBoolean(item, fieldId, value);
      }
   }

   public void addBooleanListener(TrackLayerFilterItem item, int fieldId, ValueListener3 listener) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14314:
            // Listeners for id 14314 are kept on the item itself.
            item.addShowAllTracksListener(listener);
            break;
         default:
            super.addFieldListener(item, fieldId, listener);
      }
   }

   public void removeBooleanListener(TrackLayerFilterItem item, int fieldId, ValueListener3 listener) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14314:
            // Removal mirrors addBooleanListener, going to the same item for id 14314.
            item.removeShowAllTracksListener(listener);
            break;
         default:
            super.removeFieldListener(item, fieldId, listener);
      }
   }

   protected void setListField(TrackLayerFilterItem item, int fieldId, List list) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14315:
            // Stores the given list reference on the item as is; no copy is made here.
            item.tracks = list;
            break;
         default:
            super.storeList(item, fieldId, list);
      }
   }

   public List getListField(TrackLayerFilterItem item, int fieldId) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14315:
            // Read through the item's getter rather than its field.
            return item.getTracks();
         default:
            return super.readList(item, fieldId);
      }
   }

   public int getTrackCount(TrackLayerFilterItem item, int fieldId) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14315:
            // The count comes from the item; for unknown ids it comes from the superclass's
            // readListSize.
            return item.getTrackCount();
         default:
            return super.readListSize(item, fieldId);
      }
   }

   public MetadataHolder getTrackAt(TrackLayerFilterItem item, int fieldId, int index) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      // Only the lower bound of the index is asserted; any upper bound check is left to
      // item.getTrack.
      assert Checks.check(index >= 0);
      switch (fieldId) {
         case 14315:
            return item.getTrack(index);
         default:
            return super.readListElement((MetadataTarget)item, fieldId, index);
      }
   }

   public int indexOfTrack(TrackLayerFilterItem item, int fieldId, MetadataHolder element) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      assert Checks.check(element != null);
      switch (fieldId) {
         case 14315:
            // The element is cast to Track, so a holder of another type under id 14315 throws
            // ClassCastException.
            return item.indexOfTrack((Track)element);
         default:
            return super.indexOfElement(item, fieldId, element);
      }
   }

   protected void setTrackAt(TrackLayerFilterItem item, int fieldId, MetadataHolder element, int index) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      assert Checks.check(element != null);
      // The index must be non-negative; the element is cast to Track as in indexOfTrack.
      assert Checks.check(index >= 0);
      switch (fieldId) {
         case 14315:
            item.setTrackAt((Track)element, index);
            break;
         default:
            super.putElement(item, fieldId, element, index);
      }
   }

   protected void setTrackAtWithFlag(TrackLayerFilterItem item, int fieldId, MetadataHolder element, int index, boolean flag) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      assert Checks.check(element != null);
      assert Checks.check(index >= 0);
      switch (fieldId) {
         case 14315:
            // For id 14315 the flag is ignored and putTrackAt is called; the flag reaches only the
            // superclass's placeElement for other ids.
            item.putTrackAt((Track)element, index);
            break;
         default:
            super.placeElement(item, fieldId, element, index, flag);
      }
   }

   protected void clearTracks(TrackLayerFilterItem item, int fieldId) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 14315:
            // Clearing goes through the item so that it handles the tracks list itself.
            item.clearTracks();
            break;
         default:
            super.clearList((MetadataTarget)item, fieldId);
      }
   }

   protected void setTrackRef(TrackLayerFilterItem item, int fieldId, ChildListener listener) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      assert Checks.check(listener != null);
      switch (fieldId) {
         case 14315:
            // Registers the listener on the item's tracks for id 14315; this is the add side, and
            // applyTrackRef is the matching removal.
            item.addTracksListener(listener);
            break;
         default:
            super.addListListener(item, fieldId, listener);
      }
   }

   protected void applyTrackRef(TrackLayerFilterItem item, int fieldId, ChildListener listener) {
      assert Checks.check(item != null);
      assert Checks.check(fieldId != 0);
      assert Checks.check(listener != null);
      switch (fieldId) {
         case 14315:
            // Removes a listener that setTrackRef added.
            item.removeTracksListener(listener);
            break;
         default:
            super.removeListListener(item, fieldId, listener);
      }
   }

   @Override
   public MetadataHolder createNewItem() {
      // A new item from this descriptor starts from TrackLayerFilterItem's default state rather
      // than a blank item.
      return this.createDefaultItem();
   }

   // The overrides below take the generic item type and delegate to the typed versions above
   @Override
   protected void removeListListener(MetadataTarget target, int fieldId, ChildListener listener) {
      // Generic removal maps to applyTrackRef and generic addition to setTrackRef; each override
      // below pairs with exactly one typed method above.
      this.applyTrackRef((TrackLayerFilterItem)target, fieldId, listener);
   }

   @Override
   protected void addListListener(MetadataTarget target, int fieldId, ChildListener listener) {
      this.setTrackRef((TrackLayerFilterItem)target, fieldId, listener);
   }

   @Override
   protected void clearList(MetadataTarget target, int fieldId) {
      this.clearTracks((TrackLayerFilterItem)target, fieldId);
   }

   @Override
   protected void placeElement(MetadataTarget target, int fieldId, MetadataHolder element, int index, boolean flag) {
      this.setTrackAtWithFlag((TrackLayerFilterItem)target, fieldId, element, index, flag);
   }

   @Override
   protected void putElement(MetadataTarget target, int fieldId, MetadataHolder element, int index) {
      this.setTrackAt((TrackLayerFilterItem)target, fieldId, element, index);
   }

   @Override
   public int indexOfElement(MetadataTarget target, int fieldId, MetadataHolder element) {
      return this.indexOfTrack((TrackLayerFilterItem)target, fieldId, element);
   }

   @Override
   public MetadataHolder readListElement(MetadataTarget target, int fieldId, int index) {
      return this.getTrackAt((TrackLayerFilterItem)target, fieldId, index);
   }

   @Override
   public int readListSize(MetadataTarget target, int fieldId) {
      return this.getTrackCount((TrackLayerFilterItem)target, fieldId);
   }

   @Override
   public List readList(MetadataTarget target, int fieldId) {
      return this.getListField((TrackLayerFilterItem)target, fieldId);
   }

   @Override
   protected void storeList(MetadataTarget target, int fieldId, List list) {
      this.setListField((TrackLayerFilterItem)target, fieldId, list);
   }

   @Override
   public void removeFieldListener(MetadataTarget target, int fieldId, ValueListener3 listener) {
      this.removeBooleanListener((TrackLayerFilterItem)target, fieldId, listener);
   }

   @Override
   public void addFieldListener(MetadataTarget target, int fieldId, ValueListener3 listener) {
      this.addBooleanListener((TrackLayerFilterItem)target, fieldId, listener);
   }

   @Override
   public void commitBoolean(MetadataTarget target, int fieldId, boolean value) {
      this.setBooleanFlag((TrackLayerFilterItem)target, fieldId, value);
   }

   @Override
   public void writeBoolean(MetadataTarget target, int fieldId, boolean value) {
      this.setBooleanValue((TrackLayerFilterItem)target, fieldId, value);
   }

   @Override
   protected void storeBoolean(MetadataTarget target, int fieldId, boolean value) {
      this.setBooleanField((TrackLayerFilterItem)target, fieldId, value);
   }

   @Override
   public boolean readBoolean(MetadataTarget target, int fieldId) {
      return this.getBooleanField((TrackLayerFilterItem)target, fieldId);
   }

   @Override
   protected MetadataHolder instantiateItem() {
      // Unlike createNewItem, this builds a plain item through createItem without default values.
      return this.createItem();
   }
}
