package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.flt.document.core.master.MasterTrack;
import com.drarovan.ramona.core.ChangeTarget;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * A lane of breakpoints (the beat markers of an audio event): each breakpoint places a measure (a position in the
 * audio, in beats) at a time of the timeline. The breakpoints are kept in time order; between two of them the
 * measure runs linearly with time, and before the first and after the last it runs on at the pace of the nearest
 * two (with a single breakpoint, one beat of audio per beat of time). The lane also holds the stretch markers of its
 * event.
 */
public abstract class BreakpointLane extends ModelObject
{
   /** The member id under which a lane reports changes of its breakpoints. */
   public static final int POINTS_MEMBER = -4;

   private final List<Breakpoint> points = new ArrayList<>();
   private final List<StretchMarker> stretchMarkers = new ArrayList<>();
   private boolean initialized;
   private boolean active;
   private com.drarovan.samplefile.AudioFileInfo audioFile;

   protected BreakpointLane()
   {
   }

   /** Sets the lane up empty. */
   protected void initLane()
   {
      clearPoints();
      stretchMarkers.clear();
      initialized = true;
   }

   /** The lane starts taking part (its event plays it). */
   public void activate()
   {
      assert Checks.check(initialized);
      active = true;
   }

   public boolean isActive()
   {
      return active;
   }

   /** A new breakpoint of the lane's kind placing the measure at the time. */
   protected abstract TimedPoint createPoint(double time, double measure);

   /** Puts the lane back to its one breakpoint at the origin. */
   protected void resetPoints()
   {
      clearPoints();
      final TimedPoint origin = createPoint(0.0, 0.0);
      assert Checks.check(origin instanceof Breakpoint);
      appendPoint((Breakpoint) origin);
   }

   /** Takes all breakpoints out. */
   protected void clearPoints()
   {
      for (final Breakpoint point : points)
         point.setParent(null, null);
      points.clear();
   }

   /** Adds the breakpoint in time order (after the breakpoints at its time). */
   protected void appendPoint(final Breakpoint point)
   {
      insertAt(point, EventIndex.indexFor(points, point.time(), true));
   }

   private void insertAt(final Breakpoint point, final int index)
   {
      assert Checks.check(point != null && point.getParent() == null);
      assert Checks.check(index >= 0 && index <= points.size());
      assert Checks.check(index == 0 || points.get(index - 1).time() <= point.time());
      assert Checks.check(index == points.size() || points.get(index).time() >= point.time());
      points.add(index, point);
      point.setParent(this, null);
   }

   /** Inserts a breakpoint at the time, placing the measure that the lane has there now. */
   public void insertPointAt(final double time, final EventSink sink)
   {
      addBreakpoint(Breakpoint.create(FixedPoint20.quantize(time), measureAt(time)), sink);
   }

   /**
    * Creates a breakpoint at the time (quantized), placing the value of the source lane's time, or else the measure
    * the lane has there now, and adds it.
    */
   protected Breakpoint createBreakpoint(final double time, final FLp sourceLane, final EventSink sink)
   {
      final double measure = sourceLane != null ? sourceLane.getTime() : measureAt(time);
      final Breakpoint breakpoint = Breakpoint.create(FixedPoint20.quantize(time), measure);
      addBreakpoint(breakpoint, sink);
      return breakpoint;
   }

   /** Adds a new breakpoint (through {@link #insertBreakpoint}, which kinds of lanes may refuse). */
   protected void addBreakpoint(final Breakpoint breakpoint, final EventSink sink)
   {
      assert Checks.check(breakpoint != null && breakpoint.getParent() == null);
      insertBreakpoint(breakpoint, sink);
   }

   /** Inserts the new breakpoint and tells the lane's listeners. */
   protected void insertBreakpoint(final Breakpoint breakpoint, final EventSink sink)
   {
      appendPoint(breakpoint);
      onPointsChanged();
   }

   /** Adds the breakpoint at the index. */
   public void addItemAt(final InsertEvent item, final int index)
   {
      assert Checks.check(item instanceof Breakpoint);
      insertAt((Breakpoint) item, index);
   }

   /** Adds the breakpoint at the index, locked (kept in place when others move) or not. */
   public void addItemAtWithFlag(final InsertEvent item, final int index, final boolean locked)
   {
      assert Checks.check(item instanceof Breakpoint);
      item.setLocked(locked);
      insertAt((Breakpoint) item, index);
   }

   /** Places the breakpoint at the index and tells the lane's listeners. */
   public void placeAt(final Breakpoint breakpoint, final int index)
   {
      insertAt(breakpoint, index);
      onPointsChanged();
   }

   /** Takes the breakpoint out (telling the lane's listeners when {@code notify}). */
   public void removeMarker(final Breakpoint breakpoint, final boolean notify)
   {
      final int index = points.indexOf(breakpoint);
      assert Checks.check(index >= 0);
      points.remove(index);
      breakpoint.setParent(null, null);
      if (notify)
         onPointsChanged();
   }

   // ---- stretch markers

   public List<StretchMarker> getStretchMarkers()
   {
      return Collections.unmodifiableList(stretchMarkers);
   }

   /** Inserts the stretch marker at the index. */
   public void insertItem(final StretchMarker marker, final int index)
   {
      assert Checks.check(marker != null);
      assert Checks.check(index >= 0 && index <= stretchMarkers.size());
      stretchMarkers.add(index, marker);
      notifyChanged(ChangeType.ITEMS);
   }

   /** The lane's items in time order (its breakpoints). */
   public List getItemsInOrder()
   {
      return new ArrayList<>(points);
   }

   // ---- the breakpoints

   /** The breakpoints in time order (read only). */
   public List<Breakpoint> getPoints()
   {
      return Collections.unmodifiableList(points);
   }

   /** The breakpoints in time order (read only; another name of {@link #getPoints()}). */
   public List<Breakpoint> getItems()
   {
      return getPoints();
   }

   public int getCount()
   {
      return points.size();
   }

   public int getMarkerCount()
   {
      return points.size();
   }

   public void setAudioFile(final com.drarovan.samplefile.AudioFileInfo file)
   {
      audioFile = file;
   }

   /** The time the lane spans: from 0 to the end of its audio file, else to its last breakpoint. */
   public TimeRange getRange()
   {
      if (audioFile != null)
         return TimeRange.of(0.0, audioFile.getDurationSeconds());
      return TimeRange.of(0.0, points.isEmpty() ? 0.0 : Math.max(0.0, points.getLast().getTime()));
   }

   public Breakpoint getPoint(final int index)
   {
      return points.get(index);
   }

   /** The index of the breakpoint (this very one), or -1. */
   public int indexOf(final EventKey key)
   {
      for (int i = 0; i < points.size(); i++)
         if (points.get(i) == key)
            return i;
      return -1;
   }

   /** The last breakpoint at the time, or null. */
   public Breakpoint findAt(final double time)
   {
      final int found = EventIndex.search(points, time, false);
      return found >= 0 ? points.get(found) : null;
   }

   /** A breakpoint at the time (another name of {@link #findAt}). */
   public Breakpoint markerAt(final double time)
   {
      return findAt(time);
   }

   /** The last breakpoint at or before the time, or null. */
   public Breakpoint findBreakpoint(final double time)
   {
      final int index = EventIndex.indexFor(points, time, true) - 1;
      return index >= 0 ? points.get(index) : null;
   }

   /** The first breakpoint after the time, or null. */
   public Breakpoint getNext(final double time)
   {
      final int index = EventIndex.indexFor(points, time, true);
      return index < points.size() ? points.get(index) : null;
   }

   /** The first breakpoint after the time, or null (another name of {@link #getNext}). */
   public InsertEvent findNextMarker(final double time)
   {
      return getNext(time);
   }

   /** The breakpoints at and after the time, in time order. */
   public List pointsFrom(final double time)
   {
      return new ArrayList<>(points.subList(EventIndex.indexFor(points, time, false), points.size()));
   }

   // ---- time and measure

   /** The measure that the lane places at the time. */
   public double measureAt(final double time)
   {
      final int n = points.size();
      if (n == 0)
         return time;
      if (n == 1)
         return points.get(0).getMeasure() + time - points.get(0).time();
      final int after = Math.min(Math.max(EventIndex.indexFor(points, time, true), 1), n - 1);
      final Breakpoint a = points.get(after - 1);
      final Breakpoint b = points.get(after);
      if (b.time() == a.time())
         return b.getMeasure();
      return a.getMeasure() + (time - a.time()) * (b.getMeasure() - a.getMeasure()) / (b.time() - a.time());
   }

   /** The measure that the lane places at the time (another name of {@link #measureAt}). */
   public double valueAt(final double time)
   {
      return measureAt(time);
   }

   /** The time at which the lane places the measure. */
   public double timeAt(final double measure)
   {
      final int n = points.size();
      if (n == 0)
         return measure;
      if (n == 1)
         return points.get(0).time() + measure - points.get(0).getMeasure();
      int segment = n - 2;
      for (int i = 0; i + 1 < n; i++)
      {
         final double m0 = points.get(i).getMeasure();
         final double m1 = points.get(i + 1).getMeasure();
         if (measure >= Math.min(m0, m1) && measure <= Math.max(m0, m1))
         {
            segment = i;
            break;
         }
         if (i == 0 && (m1 >= m0 ? measure < m0 : measure > m0))
         {
            segment = 0;
            break;
         }
      }
      final Breakpoint a = points.get(segment);
      final Breakpoint b = points.get(segment + 1);
      if (b.getMeasure() == a.getMeasure())
         return a.time();
      return a.time() + (measure - a.getMeasure()) * (b.time() - a.time()) / (b.getMeasure() - a.getMeasure());
   }

   /** The time at which the lane places the measure (another name of {@link #timeAt}). */
   public double getValueAt(final double measure)
   {
      return timeAt(measure);
   }

   /** Whether the measures run upward with time (the audio plays forwards). */
   public boolean isAscending()
   {
      return points.size() < 2 || points.get(1).getMeasure() >= points.get(0).getMeasure();
   }

   // ---- notification and checks

   /** A breakpoint was moved or changed. */
   public void breakpointChanged(final Breakpoint breakpoint)
   {
      assert Checks.check(points.contains(breakpoint));
      onPointsChanged();
   }

   /** Tells the lane's listeners that its breakpoints changed. */
   protected void onPointsChanged()
   {
      notifyChanged(ChangeType.ITEMS);
   }

   /** Tells the lane's listeners of the change. */
   public void notifyChanged(final ChangeType change)
   {
      fireMemberChanged(POINTS_MEMBER, change);
   }

   /**
    * A drag of the lane starts at the time (snapping to the grid when {@code isQuantized}, past its neighbours when
    * {@code ignoreInterval}). A plain lane has no drag: kinds of lanes that drag breakpoints override this and the
    * following three.
    */
   protected void startDrag(final double time, final boolean isQuantized, final boolean ignoreInterval,
                            final SnapGrid grid, final int tool)
   {
   }

   /** A lane without a drag in progress has nothing to move: kinds of lanes that drag breakpoints follow these. */
   protected void dragTo(final double value)
   {
   }

   protected void finishDrag()
   {
   }

   protected void cancelDrag()
   {
   }

   /** The master track that holds the project's timing that the lane belongs to, or null (a lane of no project). */
   public MasterTrack getMasterTrack()
   {
      return findAncestor(MasterTrack.class);
   }

   /** What takes the changes of the lane (the nearest holder that decides them), or null when nothing does. */
   public ChangeTarget getChangeTarget()
   {
      return findAncestor(ChangeTarget.class);
   }

   /**
    * Starts the change with the title on the lane.
    *
    * @return whether the change may be made: always when no target decides the lane's changes, else what the target
    *         says
    */
   protected boolean startAction(final String title, final ChangeTarget target)
   {
      return target == null || target.beginChange(title);
   }

   /** The model that shows the lane (the nearest one holding it), or null. */
   public LaneModel getLaneModel()
   {
      return findAncestor(LaneModel.class);
   }

   /** Whether the breakpoints are in time order. */
   public boolean isConsistent()
   {
      for (int i = 1; i < points.size(); i++)
         if (points.get(i - 1).time() > points.get(i).time())
            return false;
      return true;
   }

   @Override
   public void validate() throws InvariantFailedException
   {
      super.validate();
      assert Checks.check(isConsistent());
      for (final Breakpoint point : points)
         assert Checks.check(point.getParent() == (MetadataHolder) this);
   }
}
