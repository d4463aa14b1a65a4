package com.drarovan.flt.widget.core.timeline.interaction;

import unnamed.Checks;
import unnamed.ListedValueEvent;
import unnamed.Listable;
import unnamed.ValueCurve;

/**
 * A place on a value lane where a drag starts or passes: the lane's points, the time (beats) of the press, the curve
 * shown, the point there (if any) and how the editor snaps. Times are local to the lane's points (a clip's or a
 * note's start is 0 for clip automation and expressions).
 */
public class DragEvent
{
   private final Listable listable;
   private final double mouseDownTime;
   private final ValueCurve curve;
   private final boolean snapEnabled;
   private final double gridOffset;
   private final DragOption insertHoldOption;
   private final ListedValueEvent event;
   private boolean committed;

   public DragEvent(final Listable listable, final double mouseDownTime, final ValueCurve curve,
      final boolean snapEnabled, final double gridOffset, final DragOption insertHoldOption)
   {
      this(listable, mouseDownTime, curve, snapEnabled, gridOffset, insertHoldOption, null);
   }

   private DragEvent(final Listable listable, final double mouseDownTime, final ValueCurve curve,
      final boolean snapEnabled, final double gridOffset, final DragOption insertHoldOption,
      final ListedValueEvent event)
   {
      assert Checks.check(insertHoldOption != null);
      this.listable = listable;
      this.mouseDownTime = mouseDownTime;
      this.curve = curve;
      this.snapEnabled = snapEnabled;
      this.gridOffset = gridOffset;
      this.insertHoldOption = insertHoldOption;
      this.event = event;
   }

   /** The same place, at the point given. */
   public DragEvent withEvent(final ListedValueEvent event)
   {
      final DragEvent located = new DragEvent(listable, mouseDownTime, curve, snapEnabled, gridOffset,
         insertHoldOption, event);
      located.committed = committed;
      return located;
   }

   /** The points of the lane, or null where there is no lane. */
   public Listable getListable()
   {
      return listable;
   }

   public double getMouseDownTime()
   {
      return mouseDownTime;
   }

   public ValueCurve getCurve()
   {
      return curve;
   }

   public boolean isSnapEnabled()
   {
      return snapEnabled;
   }

   /** How far (beats) the lane's times lie from the grid that the editor snaps to. */
   public double getGridOffset()
   {
      return gridOffset;
   }

   /** The time from which the snap of the press is measured: the press before snapping ({@link #getMouseDownTime}). */
   public double getQuantizeOffset()
   {
      return getMouseDownTime();
   }

   /** The editor's option to insert points that hold their value (a step) instead of lines. */
   public DragOption isAnalyzedAmplitudeEnvelopeAvailable()
   {
      return insertHoldOption;
   }

   /** The point at this place, or null. */
   public ListedValueEvent getEvent()
   {
      return event;
   }

   /** Whether the place lies in a section where the lane holds a value (its point before holds). */
   public boolean isHoldSection()
   {
      if (listable == null)
         return false;
      final int index = listable.indexOf(mouseDownTime);
      return index > 0 && listable.getValueEvents().get(index - 1).isHold();
   }

   /** Whether an edit was done at this place. */
   public boolean isCommitted()
   {
      return committed;
   }

   public void commit()
   {
      committed = true;
   }
}
