/*
 * Holds a layer's track filter as document state: a flag that shows every track, and a list of
 * tracks shown when the flag is off, combined by shows(). Each change is first reported to the
 * document (recordChange or a notify call) and then to the listeners. The listeners are reached
 * through the flag's member id or the track list's child change support, both looked up on
 * TrackLayerFilter.INSTANCE. Every list edit goes through insertTrack and removeTrackAt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.flt.document.core.master.Track;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * Which tracks a layer of the arranger shows: all of them, or the listed ones ({@link TrackLayerFilter} describes
 * it).
 */
public class TrackLayerFilterItem extends DocumentObject
{
   public static TrackLayerFilterItem createDefault()
   {
      // Finishes the descriptor's setup before an item exists, since the setters and listener
      // methods look up their members on it.
      TrackLayerFilter.INSTANCE.finishSetup();
      return new TrackLayerFilterItem();
   }

   public TrackLayerFilterItem()
   {
   }

   // ---- should_show_all_tracks

   public boolean isShowAllTracks()
   {
      return showAllTracks;
   }

   public void setShowAllTracks( final boolean value )
   {
      final boolean old = showAllTracks;
      // An unchanged value returns early: nothing is recorded and no listener is told.
      if( old == value )
         return;
      final BooleanOption member = TrackLayerFilter.INSTANCE.getShowAllTracks();
      // The change is recorded before the field is written; listeners are told afterwards, with
      // both the old and the new value.
      recordChange( member, this, value );
      showAllTracks = value;
      fireMemberChanged( member.getId(), new ValueContext( this, member, old, value ) );
   }

   /** Sets the flag as an edit of the document (recorded and told to the listeners). */
   public void commitShowAllTracks( final boolean value )
   {
      setShowAllTracks( value );
   }

   public void addShowAllTracksListener( final ValueListener3 listener )
   {
      addMemberListener( TrackLayerFilter.INSTANCE.getShowAllTracks().getId(), listener );
   }

   public void removeShowAllTracksListener( final ValueListener3 listener )
   {
      removeMemberListener( TrackLayerFilter.INSTANCE.getShowAllTracks().getId(), listener );
   }

   /** Whether the layer shows the track: all tracks, or the listed ones. */
   public boolean shows( final Track track )
   {
      // While the flag is on, the list is ignored; with the flag off and an empty list, no track
      // is shown.
      return showAllTracks || tracks.contains( track );
   }

   // ---- tracks

   public List getTracks()
   {
      return Collections.unmodifiableList( tracks );
   }

   public int getTrackCount()
   {
      return tracks.size();
   }

   public MetadataHolder getTrack( final int index )
   {
      return (MetadataHolder)tracks.get( index );
   }

   public int indexOfTrack( final Track track )
   {
      return tracks.indexOf( track );
   }

   /** Puts the track at the index: replaces the track there, or adds it at the end. */
   public void setTrackAt( final Track track, final int index )
   {
      assert Checks.check( track != null && index >= 0 && index <= tracks.size() );
      // An index equal to the size only appends. With 3 tracks, index 3 inserts, while index 1
      // removes the track at 1 and then inserts there, so listeners get a removal followed by an
      // insertion.
      if( index == tracks.size() )
      {
         insertTrack( track, index );
         return;
      }
      removeTrackAt( index );
      insertTrack( track, index );
   }

   /** Inserts the track at the index. */
   public void putTrackAt( final Track track, final int index )
   {
      assert Checks.check( track != null && index >= 0 && index <= tracks.size() );
      insertTrack( track, index );
   }

   public void clearTracks()
   {
      final int count = tracks.size();
      // An empty list returns without any notification.
      if( count == 0 )
         return;
      final ObjectListParameter member = TrackLayerFilter.INSTANCE.getTracksParam();
      notifyClearing( member, this );
      tracks.clear();
      // Passing false creates no support, so events go out only after addTracksListener has
      // created one.
      final ChildChangeSupport support = getChildChangeSupport( member.getId(), false );
      // A single event covers the whole range, e.g. 4 tracks give fireRemoved(this, 0, 4).
      if( support != null )
         support.fireRemoved( this, 0, count );
   }

   public void addTracksListener( final ChildListener listener )
   {
      getChildChangeSupport( TrackLayerFilter.INSTANCE.getTracksParam().getId(), true ).addListener( this, listener );
   }

   public void removeTracksListener( final ChildListener listener )
   {
      final ChildChangeSupport support = getChildChangeSupport( TrackLayerFilter.INSTANCE.getTracksParam().getId(), false );
      if( support != null )
         support.removeListener( this, listener );
   }

   private void insertTrack( final Track track, final int index )
   {
      final ObjectListParameter member = TrackLayerFilter.INSTANCE.getTracksParam();
      // The document is notified before the list changes; listeners are told after it.
      notifyInserting( member, this, track, index );
      tracks.add( index, track );
      final ChildChangeSupport support = getChildChangeSupport( member.getId(), false );
      if( support != null )
         support.fireInserted( this, index, 1 );
   }

   private void removeTrackAt( final int index )
   {
      final ObjectListParameter member = TrackLayerFilter.INSTANCE.getTracksParam();
      notifyRemoving( member, this, (MetadataHolder)tracks.get( index ), index, false );
      tracks.remove( index );
      final ChildChangeSupport support = getChildChangeSupport( member.getId(), false );
      if( support != null )
         support.fireRemoved( this, index, 1 );
   }

   /**
    * On by default, so a new item shows every track.
    */
   boolean showAllTracks = true;
   List tracks = new ArrayList();
}
