/*
 * Keeps the beat markers of an audio clip as breakpoints, each pairing a time with a measure
 * value, and edits them directly or through a drag. A drag goes startDrag, then any number of
 * dragTo calls, then finishDrag or cancelDrag, with the live drag held in one field between those
 * calls; previewDrag builds a separate throwaway drag. Insertion and resizing both look up the
 * enclosing AudioClipEvent and do nothing when it is not stretched. resizeBreakpoint shifts every
 * later point, refits the clip end and can move a snapped event so it keeps its measure.
 */
package unnamed;

import com.drarovan.base.sound.BeatMath;
import com.drarovan.flt.document.core.master.MasterTrack;
import com.drarovan.ramona.core.ActionContext;
import com.drarovan.ramona.core.ChangeTarget;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Breakpoint lane holding the beat markers of an audio event.
 */
public class BeatMarkerLane extends BreakpointLane implements DragPreviewProvider
{
   /**
    * The drag begun by startDrag; null when no drag is running, and set back to null by finishDrag
    * and cancelDrag.
    */
   private BeatMarkerDrag activeBeatMarker;

   /**
    * Builds a lane ready for use: initialize must run before activate, and the consistency check
    * afterwards only runs with assertions enabled.
    */
   public static BeatMarkerLane create() {
      final BeatMarkerLane lane = new BeatMarkerLane();
      lane.initialize();
      lane.activate();
      assert DebugChecks.invariant( lane.isConsistent() );
      return lane;
   }

   protected BeatMarkerLane() {
   }

   /**
    * The lane base is set up first so that resetPoints works on an initialized lane.
    */
   protected final void initialize() {
      super.initLane();

      resetPoints();
   }

   @Override
   protected TimedPoint createPoint( final double timeIn24,final double measureIn24 ) {
      return Breakpoint.create( timeIn24, measureIn24 );
   }

   /**
    * Replaces all points with one at the origin and one at the given time and value.
    */
   public void addPoint( final double time44,final double value24 ) {
      // Old points are dropped first, so the lane ends with exactly two points: the origin (0, 0)
      // and the given one.
      clearPoints();
      appendPoint( Breakpoint.create( 0, 0 ) );
      final Breakpoint breakpoint = Breakpoint.create( time44, value24 );
      appendPoint( breakpoint );
   }

   @Override
   public void insertPointAt( final double time44,final EventSink sink ) {
      this.createBreakpoint( time44, null, sink );
   }

   /**
    * Takes the measure value from the source lane's time when one is given, else from the measure
    * at this time; the time is quantized before the breakpoint is built and handed to
    * addBreakpoint.
    */
   @Override
   protected Breakpoint createBreakpoint( final double time, final FLp sourceLane,final EventSink sink ) {
      final double value24 = (sourceLane != null) ? sourceLane.getTime() : measureAt( time );
      final Breakpoint breakpoint = Breakpoint.create( FixedPoint20.quantize( time ), value24 );
      this.addBreakpoint( breakpoint, sink );
      return breakpoint;
   }

   @Override
   protected void insertBreakpoint( final Breakpoint newBreakpoint,final EventSink sink ) {

      // Callers must pass a fresh breakpoint that has no parent yet.
      assert DebugChecks.invariant( newBreakpoint != null );
      assert DebugChecks.invariant( newBreakpoint.getParent() == null );

      final AudioClipEvent host = (AudioClipEvent)findAncestor(AudioClipEvent.class);
      // Markers go only into stretched clips; a lane with no enclosing clip still accepts them.
      if( host != null && !host.isStretched() )
         return;

      final ChangeTarget errorPolicy = getChangeTarget();
      // If the action cannot start under the lane's change target, the point is dropped without
      // notice.
      if( startAction( "Insert Beat Marker", errorPolicy ) )
      {
         this.appendPoint( newBreakpoint );
         // onPointsChanged runs after the append so it sees the new point.
         onPointsChanged();
      }
   }

   @Override
   protected void startDrag( final double time, final boolean isQuantized,final boolean ignoreInterval,final SnapGrid grid, final int tool ) {
      final MasterTrack master = getMasterTrack();
      assert DebugChecks.precondition( master != null );
      // The master track is prepared for editing before any drag state exists; a missing master
      // track fails the precondition.
      master.prepareEdit();

      assert DebugChecks.precondition( activeBeatMarker == null );

      final ActionContext context = new BeatMarkerActionContext(this);
      // When begin refuses the action, no drag is stored and the following dragTo, finishDrag and
      // cancelDrag calls do nothing.
      if( context.begin( this, "Insert Beat Marker", null, true ) )
         activeBeatMarker = new BeatMarkerDrag( this, time, isQuantized, ignoreInterval, grid, tool,context );
   }

   @Override
   protected void dragTo( final double value )
   {
      if( activeBeatMarker != null )
         activeBeatMarker.dragTo( value );
   }

   @Override
   protected void finishDrag() {
      if( activeBeatMarker != null )
      {
         assert DebugChecks.precondition( activeBeatMarker != null );
         // The field is cleared after finish so a new drag can start, since startDrag requires it
         // to be null.
         activeBeatMarker.finish();
         activeBeatMarker = null;
      }
   }

   @Override
   protected void cancelDrag() {
      if( activeBeatMarker != null )
      {
         assert DebugChecks.precondition( activeBeatMarker != null );
         activeBeatMarker.cancel();
         activeBeatMarker = null;
      }
   }

   @Override
   public List previewDrag( final double value,
                            final boolean isQuantized,
                            final boolean ignoreInterval,
                            final SnapGrid grid, final int tool ) {
      // In dragging previews we never need to undo. So we don't have to use an ActionContext
      final BeatMarkerDrag dragBeatMarker = new BeatMarkerDrag( this, value, isQuantized, ignoreInterval, grid, tool,null );
      // The list is returned as previous, marker, next, leaving out a missing neighbour, so it
      // holds one to three points.
      final List<Breakpoint> preview = new ArrayList<Breakpoint>( 3 );
      preview.add( dragBeatMarker.getMarker() );
      final Breakpoint left = dragBeatMarker.getPrevious();
      if( left != null )
         preview.add( 0, left );
      final Breakpoint right = dragBeatMarker.getNext();
      if( right != null )
         preview.add( right );
      return preview;
   }

   @Override
   public void insertItem( final StretchMarker breakpoint, final int index ) {

      final List<StretchMarker> list = getStretchMarkers();
      // The position comes from a binary search by time, not from the index argument.
      final int bsIndex = Collections.binarySearch( list, breakpoint, TimeComparators.byTime() );

      final int searchIndex;
      // A miss returns minus the insertion point minus one: with times 0, 4, 8 a marker at 6 gives
      // -3, which maps to slot 2; an exact match at 4 keeps slot 1.
      if( bsIndex < 0 )
         searchIndex = -( bsIndex + 1 );
      else
         searchIndex = bsIndex;

      super.insertItem( breakpoint, searchIndex );
   }

   /**
    * @return Returns a list of all breakpoints in order of their onset time.
    *         <p/>
    *         The list includes the stretch marker points.
    */
   @Override
   public List getItemsInOrder() {
      // Starts from a copy of the points, so replacing entries leaves the lane's own list as it
      // is.
      final List inOrderList = new ArrayList<>( getPoints() );

      final List<StretchMarker> stretchMarkers = getStretchMarkers();
      for( final StretchMarker stretchMarker : stretchMarkers )
      {
         final Breakpoint breakpoint = stretchMarker.getBreakpoint();
         // stretch marker point
         if( breakpoint != null )
         {
            // A marker tied to a breakpoint takes that breakpoint's slot, keeping the list length
            // the same.
            final int index = inOrderList.indexOf( breakpoint );
            inOrderList.remove( index );
            inOrderList.add( index, stretchMarker );
         }
         else
         {
            // point without stretch marker
            final double time = stretchMarker.getTime();
            // A marker with no breakpoint is inserted at the slot matching its time.
            final int index = TimeSearch.insertionIndex( inOrderList, time, true );
            inOrderList.add( index, stretchMarker );
         }
      }
      return inOrderList;
   }

   public void resizeBreakpoint( final Breakpoint startBreakpoint,final double lengthIn24,final SnapGrid grid,
                                 final boolean constrainLength, final double endValue){

      // constrainLength needs a grid to read the snap target from.
      assert DebugChecks.precondition( !constrainLength || grid != null );

      final AudioClipEvent host = (AudioClipEvent)findAncestor(AudioClipEvent.class);

      assert DebugChecks.precondition( host != null );

      // Nothing changes for unstretched clips or clips in raw stretch mode.
      if( host != null && (!host.isStretched() || host.getStretchMode()== StretchMode.RAW))
         return;

      final int size = getCount();
      final int startIndex = indexOf( (EventKey)startBreakpoint );

      // The start point must exist and must not be the last, since the step works on the gap to
      // the next point.
      if( startIndex < 0 || startIndex >= size - 1 )
         return;

      // The requested length is held between 20 and 9999 before use.
      final double clampedLength = ClampUtil.clamp( lengthIn24,
            20.0, 9999.0 );

      final Breakpoint nextBreakpoint = getPoint( startIndex + 1 );
      // the result of this call is not used
      BeatMath.lengthForMeasures( Math.abs( nextBreakpoint.getMeasure() - startBreakpoint.getMeasure() ), 20.0 );
      final double protectedLength = BeatMath.lengthForMeasures( Math.abs( nextBreakpoint.getMeasure() - startBreakpoint.getMeasure() ), clampedLength );

      // Shift that puts the next point at start time plus the protected length; start at 10, next
      // at 30 and a protected length of 25 give 5, moving the next point to 35, and every later
      // point moves by the same amount.
      final double timeDelta = startBreakpoint.getTime() + protectedLength - nextBreakpoint.getTime();

      // Clip bounds are read before the end is changed, so clipEnd below is the old end.
      final double clipStart = host.getTime();
      final double clipEnd = host.getEndTime();
      // A NaN endValue means the measure at the clip's current content end is used.
      final double eventEndValue = Double.isNaN( endValue )? measureAt( host.getContentOffset() + host.getDuration() ) : endValue;

      SnapTarget snapTime = null;
      TimelineEvent magneticEvent = null;
      double oldSnapValue = Double.NaN;
      double oldSnapMeasure = Double.NaN;

      if( constrainLength )
      {
         snapTime = grid.getSnapTarget();
         magneticEvent = snapTime.getEvent();
         oldSnapValue = magneticEvent.getTime();
         // The snapped event's measure is taken before the points move, so it reflects the old
         // beat mapping.
         oldSnapMeasure = measureAt( host.getContentOffset() + ( oldSnapValue - clipStart ) );
      }

      for( int j = startIndex + 1; j < size; j++ )
      {
         final InsertEvent event = getPoint( j );
         final double onset = event.getTime() + timeDelta;
         event.setTime( FixedPoint20.quantize( onset ) );
      }

      // The end measure is mapped back to time through the already shifted points.
      double newLength = clipStart + timeAt( eventEndValue ) - host.getContentStart();

      final EventLane lane = host.getLane();
      final int clipIndex = lane.indexOf( (EventKey)host );
      // A following clip in the same lane caps the new end at its start time.
      if( lane.getCount() > clipIndex + 1 )
      {
         newLength = Math.min( newLength, lane.getItem( clipIndex + 1 ).getTime() );
      }
      host.setEndTime( newLength );

      // The snapped event is moved back to the time of its old measure only when the snap target
      // is not active and the event lay within the old clip end.
      if( constrainLength && !snapTime.getState().isActive() )
      {
         if( oldSnapValue <= clipEnd )
         {
            final double newValue = timeAt( oldSnapMeasure ) - host.getContentOffset();
            magneticEvent.moveTo( FixedPoint20.quantize( clipStart + newValue ) );
         }
      }
      // The start breakpoint is reported after all points and the clip end have changed.
      breakpointChanged( startBreakpoint );
   }

   /**
    * Insert the item.
    */
   @Override
   public void addItemAt( final InsertEvent item,final int idx ) {
      super.addItemAt( item,idx );

      // Notification follows the base insert so listeners see the new item.
      notifyChanged( ChangeType.ITEMS );
   }

   /**
    * Insert the item.
    */
   @Override
   public void addItemAtWithFlag( final InsertEvent item, final int index,
                                  final boolean aValue ) {
      super.addItemAtWithFlag( item, index, aValue );

      notifyChanged( ChangeType.ITEMS );
   }

   @Override
   public boolean isAscending() {
      // Fewer than two points give false; otherwise true when the first measure exceeds the
      // second.
      if( getCount() < 2 )
         return false;
      return getPoint( 0 ).getMeasure()
            > getPoint( 1 ).getMeasure();
   }

   /**
    * Validates the lane's invariants.
    *
    * @throws InvariantFailedException Thrown if problems are detected.
    */
   @Override
   public void validate() throws InvariantFailedException {
      super.validate();
      // With a master track the lane must hold at least two points.
      assert DebugChecks.invariant( getMasterTrack() != null ? getCount() >= 2 : true );
      assert DebugChecks.invariant( checkOrdering() );
   }

   /**
    * Tests whether the points are ordered by time and their measure values run in the model's direction.
    *
    * @return True if the method returns normally.
    */
   private boolean checkOrdering() {
      if( getCount() >= 2 )
      {
         final int size = getCount();
         assert DebugChecks.precondition( size >= 2 );

         final LaneModel model = (LaneModel)getLaneModel();
         final boolean isAscending = model.isAscending();
         // Start values let the first point pass the time check; with an ascending model measures
         // must not rise from point to point, otherwise each must be at least the previous one,
         // starting from 0.
         double lastTime = -Double.MAX_VALUE;
         double lastValue = isAscending ? Double.MAX_VALUE : 0.0;

         for( final TimedPoint element : getPoints() )
         {
            assert DebugChecks.expensive( element.getTime() >= lastTime );
            if( isAscending )
            {
               assert DebugChecks.expensive( element.getMeasure() <= lastValue );
            }
            else
            {
               assert DebugChecks.expensive( element.getMeasure()>=lastValue );
            }
            lastTime = element.getTime();
            lastValue = element.getMeasure();
         }
      }
      // The checks are assertions, so the method always returns true and tests nothing unless
      // assertions are enabled.
      return true;
   }
}
