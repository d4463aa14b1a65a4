package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.CursorKind;

import java.util.List;

import unnamed.Checks;
import unnamed.Localizer;
import unnamed.MenuRole;
import unnamed.MouseMovedEvent;
import unnamed.PointerEvent;
import unnamed.PreviewPaintRequest;

/**
 * What a drag on a timeline does, from the press to the release: {@link #press} begins the edit, {@link #move}
 * follows the pointer, {@link #release} keeps the edit and {@link #cancel} undoes it (Escape).
 */
public abstract class TimelineDragAction
{
   private CursorKind cursorStyle = CursorKind.DEFAULT;
   private boolean editing;

   // ---- driving the drag

   public final void press(final PointerEvent event, final Object target, final List selection)
   {
      assert Checks.check(!editing);
      editing = true;
      beginEventEditing(event, target, selection);
   }

   public final void move(final MouseMovedEvent event)
   {
      assert Checks.check(editing);
      updateEditEvents(event);
      schedulePreviewPaintUpdate(new PreviewPaintRequest(event.getPosition(), true));
   }

   public final void release()
   {
      assert Checks.check(editing);
      editing = false;
      finishEventEditing();
   }

   public final void cancel()
   {
      assert Checks.check(editing);
      editing = false;
      cancelEventEditing();
      editCancelled();
   }

   /** Called after the edit was cancelled, to put back what the action changed besides its edit. */
   protected void editCancelled()
   {
   }

   public boolean isEditing()
   {
      return editing;
   }

   // ---- what the actions do

   public abstract void beginEventEditing(PointerEvent event, Object target, List list);

   public abstract void updateEditEvents(MouseMovedEvent event);

   public abstract void finishEventEditing();

   public abstract void cancelEventEditing();

   /** The text that the status bar shows for the drag (localized key {@code mouse.<class>[.anchored].desc}). */
   public String getDragDescription(final MenuRole menuRole)
   {
      final String simpleName = getClass().getSimpleName();
      return Localizer.localize(menuRole == MenuRole.ANCHORED ? "mouse." + simpleName + ".anchored.desc"
         : "mouse." + simpleName + ".desc");
   }

   public CursorKind getMouseCursorStyle()
   {
      return cursorStyle;
   }

   protected void setCursorStyle(final CursorKind cursorStyle)
   {
      assert Checks.check(cursorStyle != null);
      this.cursorStyle = cursorStyle;
   }

   // ---- painting

   /** Whether the action paints over the editor while it runs. */
   protected boolean wantsToPaint()
   {
      return wantsToPaintPreview();
   }

   /** Paints what the action shows over the editor: its preview. */
   public void paint(final GraphicsContext graphics, final boolean isActive)
   {
      if (wantsToPaintPreview())
         paintPreview(graphics);
   }

   protected boolean wantsToPaintPreview()
   {
      return false;
   }

   /** Paints the preview of the edit (the base action shows none). */
   protected void paintPreview(final GraphicsContext graphics)
   {
      assert Checks.check(graphics != null);
   }

   /** Marks for repainting what the preview covers (the base action shows none). */
   protected void schedulePreviewPaintUpdate(final PreviewPaintRequest request)
   {
      assert Checks.check(request != null);
   }
}
