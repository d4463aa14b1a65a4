/*
 * Shows a palette as rows: a caption for each source, then a row for each item it finds. The rows
 * are rebuilt when the palette or any source tells the shared refresh runnable of a change. Each
 * source is subscribed once and recorded in subscribed, and close removes each subscription.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's palette shown: for each search source on it the source's name, then a row for each item it finds;
 * the rows follow the palette and what its sources find.
 */
public final class PaletteWindow extends PanelBase
{
   private final Palette palette;
   private final BoxLayout rows = BoxLayout.createColumn(2);
   /**
    * Defers fill to the event thread, so a change notice rebuilds the rows later, not during the
    * palette's or source's notification.
    */
   private final Runnable refresh = () -> ActionRegistry.getInstance().asyncExec(this::fill);
   private final Set<PaletteSource> subscribed = new HashSet<>();
   /**
    * Set by close, so a fill still queued when the window closes adds no subscriptions that
    * nothing would remove.
    */
   private boolean closed;

   private PaletteWindow(final Palette palette)
   {
      this.palette = palette;
   }

   public static PaletteWindow create(final Palette palette)
   {
      assert Checks.check(palette != null);
      final PaletteWindow window = new PaletteWindow(palette);
      window.setTitle(Localizer.getString("library_palette.title"));
      window.setContent(window.rows);
      window.setSize(WIDTH, HEIGHT);
      window.setCancelButtonVisible(true);
      window.setCloseable(true);
      // fill already subscribes the sources it lists, so the loop below only catches entries added
      // between the two getSources calls.
      window.fill();
      palette.addListener(window.refresh);
      for (final PaletteSource entry : palette.getSources())
         if (window.subscribed.add(entry))
            entry.getSearchSource().addListener(window.refresh);
      return window;
   }

   @Override
   public void close(final int dialogResult)
   {
      palette.removeListener(refresh);
      closed = true;
      for (final PaletteSource entry : subscribed)
         entry.getSearchSource().removeListener(refresh);
      subscribed.clear();
      super.close(dialogResult);
   }

   private void fill()
   {
      rows.removeAllChildren();
      for (final PaletteSource entry : palette.getSources())
      {
         if (!closed && subscribed.add(entry))
            entry.getSearchSource().addListener(refresh);
         addRow(SettingLabel.createCaption(entry.toString()));
         for (final String item : entry.getSearchSource().getItems())
            addRow(SettingLabel.create(item));
      }
      // the palette is as wide as its widest row's text
      long width = WIDTH;
      // Starting from WIDTH keeps the window at least 500 wide even with no rows; with a widest
      // row of 620 the result is 620.
      for (final ChildWindow row : rows.getChildren())
         width = Math.max(width, row.preferredSize().getWidth());
      setSize(width, getHeight());
      layout();
   }

   private void addRow(final SettingLabel row)
   {
      row.setSize(WIDTH, row.preferredSize().getHeight());
      rows.add(row);
   }

   private static final int WIDTH = 500;
   private static final int HEIGHT = 300;
}
