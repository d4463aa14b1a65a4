/*
 * Defines TestItem, a CoreElement whose master is the TYPE node here, and attaches one to a fresh
 * document's context in each test. Changing the locked flag inside performUndoable informs its
 * listener once, and undo takes the change back. The armed flag and current index are set straight
 * through their value handles. A gesture event raised inside an undoable step goes to the member
 * listener registered under TYPE's gesture id. The same call outside a step is handled by the item
 * itself, which counts it.
 */
package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.FileAccess;
import unnamed.ProjectDocument;
import unnamed.ValueContext;
import unnamed.ValueListener3;

/**
 * A document item's flags and indices: read and written through their handles, changed inside an undo step of its
 * document through the step's transaction (and taken back by undo), and its events dispatched to their listeners.
 */
class DocumentItemTest
{
   /**
    * The node's getInstanceClass names TestItem, tying the type to the item class below.
    */
   private static final MasterNode TYPE = new MasterNode("test_item", 6299)
   {
      @Override
      public Class getInstanceClass()
      {
         return TestItem.class;
      }
   };

   @Test
   void flagsChangeThroughTheOpenStepAndUndo()
   {
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, "Draft", null);
      final TestItem item = new TestItem();
      document.getContext().attach(item);
      // Once attached, the item finds its document as its EventSink aspect.
      assertSame(document, item.findAspect(EventSink.class));

      final List<Object> heard = new ArrayList<>();
      item.addLockedListener((ValueListener3) heard::add);
      // Set inside a named undoable step, so the undo that follows takes it back.
      document.performUndoable("Lock", () -> item.updateLocked(true));
      assertTrue(item.isLocked());
      // The listener hears the change once.
      assertEquals(1, heard.size());
      document.undo();
      assertFalse(item.isLocked());

      // Written through their handles outside any step; the getters read the new values back.
      item.newArmedValue().setBoolean(true);
      assertTrue(item.isArmed());
      item.newCurrentIndexValue().setValue(5);
      assertEquals(5, item.getCurrentIndex());
   }

   @Test
   void eventsInAStepReachTheirListeners()
   {
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, "Draft", null);
      final TestItem item = new TestItem();
      document.getContext().attach(item);
      final List<Object> events = new ArrayList<>();
      item.addMemberListener(TYPE.getGestureId().getId(), events::add);
      // Inside a step the gesture reaches the member listener as a value event, not
      // handleGestureEvent, so handled stays 0.
      document.performUndoable("Gesture", () -> item.gestureEvent(null, true, 3));
      assertEquals(1, events.size());
      // The event's new value is a list; its elements 1 and 2 carry the performing flag and the
      // count passed in, and element 0 is skipped.
      assertEquals(List.of(true, 3), ((List<?>) ((ValueContext) events.get(0)).getNewValue()).subList(1, 3));
      assertEquals(0, item.handled);
      // Outside a step the same call reaches handleGestureEvent, raising handled to 1.
      item.gestureEvent(null, true, 3);
      assertEquals(1, item.handled);
   }

   /** An item with no work of its own beyond counting the gestures it handles itself. */
   static class TestItem extends CoreElement
   {
      /**
       * Counts calls of handleGestureEvent only.
       */
      int handled;

      @Override
      public MasterNode getMaster()
      {
         return TYPE;
      }

      @Override
      protected void handleGestureEvent(final unnamed.GestureData data, final boolean performing, final int xx)
      {
         ++handled;
      }

      /**
       * This member and those below do nothing, return null or false, or give the fixed name item,
       * so none of them takes part in the tests above.
       */
      public void onClose() { }
      public void updateIndices(int[] a0, int a1) { }
      public void refreshState() { }
      public void commitPending() { }
      public void resetInternal() { }
      public void refreshLayout() { }
      public void rebuildTree() { }
      public void handleAsyncResult(com.drarovan.base.async.CompletionListener a0) { }
      public void onRefresh() { }
      public void onSync() { }
      public void onReset() { }
      public void onFlush() { }
      public void handleValueEvent(boolean a0, unnamed.GestureData a1, unnamed.ValueData a2) { }
      public void processEvent(unnamed.EventData a0) { }
      public void updateIndexedFlags(int[] a0, int a1, boolean a2) { }
      public void stopInternal() { }
      public void handleIndexedChange(int a0, boolean a1) { }
      public void handleGestureOnly(unnamed.GestureData a0) { }
      public java.lang.String getName() { return "item"; }
      public boolean isReadOnly() { return false; }
      public boolean isEditLocked() { return false; }
      public boolean isDisabled() { return false; }
      public java.lang.Object getContextId() { return null; }
      public unnamed.EventSink getDocument() { return null; }
      public void beginEdit() { }
      public void removeTracks(java.util.List a0) { }
      public void addFiles(java.lang.String[] a0) { }
      public java.lang.Object getParameter() { return null; }
      public unnamed.DisplaySettings getDisplaySettings() { return null; }
      public java.lang.Object getView() { return null; }
      public com.drarovan.flt.document.core.iface.TrackContext.Settings getSettings() { return null; }
      public unnamed.ValueHolder2 getDragOverProperty() { return null; }
      public boolean getSnap(boolean a0) { return false; }
      public com.drarovan.flt.document.core.iface.TrackContext.ClipTracking getClipTracking() { return null; }
      public void applyPlan(com.drarovan.flt.document.core.iface.DropPlan a0) { }
      public com.drarovan.flt.document.core.iface.TrackContext.LauncherSession getSession() { return null; }
      public com.drarovan.flt.document.core.iface.TrackContext.Project getProject() { return null; }
   }
}
