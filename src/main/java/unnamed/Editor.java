package unnamed;

import com.drarovan.base.geom.Orientation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The editor of one detail (a track, a clip, a scene or a device) in a detail panel: a header that lists the names
 * of what it edits, a body with their values, and rows of the items added to it (clips, with their times), of which
 * it shows those from its scroll position on.
 */
public abstract class Editor extends BoxLayout
{
   private Detail detail;
   private BoxLayout header;
   private BoxLayout body;
   private BoxLayout rows;
   private final List<Row> items = new ArrayList<>();
   private ClipItem focused;
   private int firstShown;
   private EnumSet<?> flags;

   protected Editor()
   {
   }

   protected final void init(final Target target, final Detail detail, final TrackEditorPanel panel)
   {
      assert Checks.check(detail != null && panel != null);
      initOrientation(Orientation.VERTICAL);
      this.detail = detail;
      header = BoxLayout.createRow(4);
      body = BoxLayout.createColumn(2);
      rows = BoxLayout.createColumn(2);
      add(header);
      add(body);
      add(rows);
   }

   /** The selection context its detail was picked in (it gives the notes that edits apply to). */
   public SelectionContext getHandle()
   {
      return detail.getHost();
   }

   public BoxLayout getHeader()
   {
      return header;
   }

   public BoxLayout getBody()
   {
      return body;
   }

   /** Adds rows for the items (their times mapped by the handler while it is enabled); the item gets the focus. */
   public void addItems(final List<?> added, final ClipItem item, final Handler handler)
   {
      for (final Object entry : added)
         if (entry instanceof final ClipItem clip)
            items.add(new Row(clip, handler != null && handler.isEnabled() ? handler.map(clip.getTime()) : clip.getTime()));
      focus(item);
   }

   /** Maps the times of its items with the handler (while it is enabled). */
   public void applyHandler(final Handler handler)
   {
      if (handler.isEnabled())
         for (final Row row : items)
            row.time = handler.map(row.time);
      showRows();
   }

   /** Moves the rows it shows by the count: up (positive) shows earlier items, down later ones. */
   public void scroll(final int count)
   {
      firstShown = Math.max(0, Math.min(items.size() - 1, firstShown - count));
      showRows();
   }

   /** The options it shows its content with from now on. */
   public void applyFlags(final EnumSet<?> flags)
   {
      this.flags = flags != null ? EnumSet.copyOf((EnumSet) flags) : null;
      invalidate();
   }

   /** Adds the actions it offers to the menu opened over the window, when the window is in the editor. */
   public void refresh(final ChildWindow window, final AbstractMenuBase menu)
   {
      if (window != this && !window.isDescendantOf(this))
         return;
      for (final ActionInstance action : getActionInstances())
         menu.add(action);
   }

   /** Its items become the selected ones (the item gets the focus). */
   public void setSelection(final List<?> selected, final ClipItem item, final Flags flags)
   {
      replaceItems(selected, item, flags);
   }

   /** Its items become the items given (the item gets the focus). */
   protected void replaceItems(final List<?> selected, final ClipItem item, final Handler handler)
   {
      items.clear();
      firstShown = 0;
      addItems(selected, item, handler);
   }

   private void focus(final ClipItem item)
   {
      focused = item;
      for (int i = 0; i < items.size(); i++)
         if (items.get(i).item == item && (i < firstShown))
            firstShown = i;
      showRows();
   }

   private void showRows()
   {
      rows.removeAllChildren();
      for (int i = firstShown; i < items.size(); i++)
      {
         final Row row = items.get(i);
         rows.add(new Label((row.item == focused ? "> " : "") + row.item.getName() + " @ " + row.time));
      }
      rows.invalidate();
   }

   private static final class Row
   {
      final ClipItem item;
      double time;

      Row(final ClipItem item, final double time)
      {
         this.item = item;
         this.time = time;
      }
   }
}
