/*
 * Lets the user insert or move beat markers in a note's warp timeline. Before the button goes down
 * it shows preview markers built at construction from the clicked time. beginEventEditing clears
 * them, records the mouse-down time and starts an edit on the WarpEventTimeline; mouse moves then
 * feed snapped note-local times into updateEditTime, and finishEventEditing or cancelEventEditing
 * ends the edit and repaints. Times move between widget time and note-local time through
 * calculateLocalTime and calculateGlobalTime, which apply the note's start and offset, the fixed
 * time offset and, with quantize on, grid snapping or loop wrapping.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.flt.app.CursorKinds;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineWidget;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.CursorKind;

import java.util.Iterator;
import java.util.List;

import unnamed.AssertUtil;
import unnamed.ClampUtil;
import unnamed.ClipRange;
import unnamed.EditTarget;
import unnamed.EventIndex;
import unnamed.InteractionHintList;
import unnamed.LoopMath;
import unnamed.LoopRange;
import unnamed.Localizer;
import unnamed.MenuRole;
import unnamed.MouseMovedEvent;
import unnamed.NoteEditInfo;
import unnamed.NoteEvent;
import unnamed.PointerEvent;
import unnamed.PreviewEvent;
import unnamed.PreviewPaintRequest;
import unnamed.ResizableItem;
import unnamed.WarpEventTimeline;

public class InsertAndMoveBeatMarkersDragAction extends AbstractOnsetDragAction {
   private final TimelineWidget mWidget;
   /**
    * Preview items from the warp timeline; emptied on mouse down so later paints draw nothing.
    */
   private final List mPreviewEvents;
   private WarpEventTimeline mWarpEventTimeline;
   /**
    * The clicked time minus the time offset, used both to build the previews and to start the
    * edit.
    */
   public double mLocalTime;
   /**
    * Stays NaN until beginEventEditing runs; painting and paint scheduling test it to decide
    * whether previews are still shown.
    */
   private double mMouseDownTime = Double.NaN;
   private ResizableItem mClip;
   private final NoteEvent mNote;
   private final LoopRange mClipContentTimeline;
   private final int mLoopIteration;
   private final CursorKind mMouseCursorStyle;
   private final double mTimeOffset;

   /**
    * Takes the note, warp timeline, loop iteration and time from the edit info and uses the drag
    * cursor.
    */
   public InsertAndMoveBeatMarkersDragAction(TimelineWidget widget, NoteEditInfo editInfo, ResizableItem clip, MenuRole menuRole, double timeOffset) {this(widget, clip, editInfo.getNote(), editInfo.getWarpHolder().getWarpEventTimeline(), editInfo.getLoopIteration(), editInfo.getTime(), menuRole, CursorKinds.DRAG, timeOffset);}

   public InsertAndMoveBeatMarkersDragAction(TimelineWidget mWidget, ResizableItem mClip, NoteEvent mNote, WarpEventTimeline mWarpEventTimeline, int mLoopIteration, double time, MenuRole menuRole, CursorKind mMouseCursorStyle, double mTimeOffset) {
      assert AssertUtil.check(mWidget != null);
      assert AssertUtil.check(mClip != null);
      assert AssertUtil.check(mWidget != null);

      this.mWidget = mWidget;
      this.mLoopIteration = mLoopIteration;
      this.mClip = mClip;
      this.mNote = mNote;
      this.mClipContentTimeline = this.mClip.getContentTimeline();
      this.mWarpEventTimeline = mWarpEventTimeline;
      this.mLocalTime = time - mTimeOffset;
      // Previews are computed right away from the menu role bits and the quantize state at
      // construction time.
      this.mPreviewEvents = this.mWarpEventTimeline.createPreviewEvents(this.mLocalTime, menuRole.getBits(), mWidget.isQuantizeEnabled(), mClip, mLoopIteration);
      this.mMouseCursorStyle = mMouseCursorStyle;
      this.mTimeOffset = mTimeOffset;
   }

   public void beginEventEditing(PointerEvent event, EditTarget target, List list) {
      this.mPreviewEvents.clear();
      // Recording this time turns off preview painting and scheduling.
      this.mMouseDownTime = this.mWidget.xToTime(event.getPosition());
      // The modifier bits at press time, not the menu role used for the previews, go to beginEdit.
      this.mWarpEventTimeline.beginEdit(this.mLocalTime, event.getModifierState().getBits(), this.mWidget.isQuantizeEnabled(), this.mClip, this.mLoopIteration);
      this.mWidget.requestRepaint();
   }

   @Override
   public void finishEventEditing() {
      this.mWarpEventTimeline.finishEdit();
      this.mWidget.requestRepaint();
   }

   @Override
   public void cancelEventEditing() {
      this.mWarpEventTimeline.cancelEdit();
      this.mWidget.requestRepaint();
   }

   @Override
   public void updateEditEvents(MouseMovedEvent event) {
      double d = this.mWidget.xToTime(event.getPosition());
      // Pointer x becomes a widget time, is snapped using the current button and modifier state,
      // then converted to note-local time.
      double calculateLocalTime = this.calculateLocalTime(this.mWidget.snapTime(d, event.getButtonState(), event.getModifierState()));
      this.mWarpEventTimeline.updateEditTime(calculateLocalTime);
   }

   @Override
   public String getDragDescription(MenuRole menuRole) {
      String simpleName = this.getClass().getSimpleName();

      String s;
      // The localization key is built from the class's simple name, e.g.
      // "mouse.InsertAndMoveBeatMarkersDragAction.anchored.desc" for the ANCHORED role.
      if(menuRole == MenuRole.ANCHORED) {
         s = "mouse." + simpleName + ".anchored.desc";
      } else {
         s = "mouse." + simpleName + ".desc";
      }

      return Localizer.localize(s);
   }

   @Override
   public void collectDragModifierToggles(InteractionHintList hints) {
      super.collectDragModifierToggles(hints);
   }

   @Override
   public CursorKind getMouseCursorStyle() {
      return this.mMouseCursorStyle;
   }

   @Override
   protected boolean wantsToPaint() {
      return true;
   }

   @Override
   public void paint(GraphicsContext graphics, boolean isActive) {
      super.paint(graphics, isActive);
   }

   @Override
   protected boolean wantsToPaintPreview() {
      return true;
   }

   @Override
   protected void paintPreview(GraphicsContext graphics) {
      super.paintPreview(graphics);
      this.paintOrPreviewPaint(graphics);
   }

   @Override
   protected void schedulePreviewPaintUpdate(PreviewPaintRequest request) {
      if(this.mWidget.getActiveClip() != null) {
         // Preview markers are only shown while the mouse button is not yet pressed
         if(Double.isNaN(this.mMouseDownTime)) {
            if(this.mPreviewEvents != null && !this.mPreviewEvents.isEmpty()) {
               // Each preview reserves a rect size plus 2 wide and thickness tall, centred
               // vertically; e.g. track height 81 and a scaled thickness of 15 give y = 80 / 2 -
               // 7.5 = 32.5, truncated to 32.
               long height = this.mWidget.getTrackHeight() - 1L;
               long size = this.mWidget.scale(11L);
               long thickness = this.mWidget.scale(15L);
               double half = size / 2.0D;
               Iterator it = this.mPreviewEvents.iterator();

               while(it.hasNext()) {
                  PreviewEvent event = (PreviewEvent)it.next();
                  double globalTime = this.calculateGlobalTime(event.getTime());
                  long x = (long)TimeConverter.round(this.mWidget.timeToX(globalTime) - half);
                  this.mWidget.addPaintRect(x, (long)(height / 2.0D - thickness / 2.0D), size + 2L, thickness);
               }
            }
         }
      }
   }

   public void paintOrPreviewPaint(GraphicsContext graphics) {
      if(!Double.isNaN(this.mMouseDownTime)) {
         return;
      }

      if(this.mPreviewEvents != null && !this.mPreviewEvents.isEmpty()) {
         // Markers are drawn twice as wide as the current line width, as full-height strips in the
         // beat marker color at 40% alpha.
         double d = 2.0D * graphics.getLineWidth();
         graphics.setLineWidth(d);
         graphics.setColor(this.mWidget.getColor("Beat Marker Color").withAlpha(0.4F));
         Iterator it = this.mPreviewEvents.iterator();

         while(it.hasNext()) {
            PreviewEvent event = (PreviewEvent)it.next();
            double globalTime = this.calculateGlobalTime(event.getTime());
            double x = TimeConverter.applyOffset(this.mWidget.timeToX(globalTime), graphics.toDevicePixels(1L));
            graphics.fillRect(x, 0.0D, d, this.mWidget.getTrackHeight());
         }

         graphics.flush();
      }
   }

   // Converts a timeline time into a time local to the note's content
   private double calculateLocalTime(double d) {
      double result = d;
      if(this.mWidget.isQuantizeEnabled()) {
         // The time is clamped to just inside the clip, 1e-9 before its end, before grid snapping,
         // so the snap works from a time within the clip.
         result = EventIndex.snapToGrid(ClampUtil.clamp(d, this.mClip.getStartTime(), this.mClip.getEndTime() - 1.0E-9D), this.mClip);
      }

      // E.g. snapped time 10, note start 4, note offset 1, time offset 2 gives 10 - 4 + 1 - 2 = 5.
      return result - this.mNote.getStartTime() + this.mNote.getOffset() - this.mTimeOffset;
   }

   // Converts a note-local time back into a timeline time, taking the loop iteration into account
   private double calculateGlobalTime(double d) {
      // Reverses the local mapping; e.g. local 5 with note start 4 and offset 1 gives 8, and
      // adding time offset 2 yields 10 when quantize is off.
      double unwrapped = this.mNote.getStartTime() + d - this.mNote.getOffset();
      double wrapped;
      if(this.mWidget.isQuantizeEnabled()) {
         ClipRange range = this.mClip.getClipRange();
         // With quantize on, the time is mapped into the loop iteration this action was built for,
         // using the clip's start, length, loop start and clip range.
         wrapped = LoopMath.wrap(this.mClip.getStartTime(), this.mClip.getLength(), this.mClip.getLoopStart(), range.getStart(), range.getEnd(), this.mLoopIteration, unwrapped);
      } else {
         wrapped = unwrapped;
      }

      return wrapped + this.mTimeOffset;
   }

   @Override
   public void beginEventEditing(PointerEvent event, Object target, List list) {
      // Casts the target to EditTarget, so any other target type throws ClassCastException.
      this.beginEventEditing(event, (EditTarget)target, list);
   }
}
