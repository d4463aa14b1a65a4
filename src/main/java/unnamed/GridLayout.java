package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that places its children in the cells of a grid (column, row): each column as wide as its widest
 * child, each row as high as its highest, with spacing between them; with fill width the last column takes the
 * remaining width.
 */
public class GridLayout extends ChildWindow {

   /** A spacing in pixels. */
   public static final class Spacing {
      private int value;

      public int get() {
         return value;
      }

      public void set(final int value) {
         assert Checks.check(value >= 0);
         this.value = value;
      }
   }

   private record Cell(ChildWindow child, int column, int row) {
   }

   private final List<Cell> cells = new ArrayList<>();
   private final Spacing columnSpacing = new Spacing();
   private final Spacing rowSpacing = new Spacing();
   private boolean fillWidth;

   public static GridLayout create() {
      return new GridLayout();
   }

   protected GridLayout() {
   }

   public Spacing getColumnSpacing() {
      return columnSpacing;
   }

   public Spacing getRowSpacing() {
      return rowSpacing;
   }

   public void setFillWidth(final boolean fillWidth) {
      this.fillWidth = fillWidth;
   }

   public void add(final ChildWindow child, final int column, final int row) {
      assert Checks.check(column >= 0 && row >= 0);
      addChild(child);
      cells.add(new Cell(child, column, row));
   }

   /** The size that holds the children in their cells. */
   @Override
   public com.drarovan.base.geom.Size preferredSize() {
      layout();
      return super.preferredSize();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height) {
      super.setBounds(x, y, width, height);
      layout();
   }

   /** Places the visible children in their cells. */
   public void layout() {
      int columns = 0;
      int rows = 0;
      for (final Cell cell : cells) {
         columns = Math.max(columns, cell.column() + 1);
         rows = Math.max(rows, cell.row() + 1);
      }
      final long[] widths = new long[columns];
      final long[] heights = new long[rows];
      for (final Cell cell : cells) {
         if (cell.child().isVisible()) {
            widths[cell.column()] = Math.max(widths[cell.column()], cell.child().getWidth());
            heights[cell.row()] = Math.max(heights[cell.row()], cell.child().getHeight());
         }
      }
      if (fillWidth && columns > 0) {
         long used = (long) columnSpacing.get() * (columns - 1);
         for (int c = 0; c < columns - 1; ++c) {
            used += widths[c];
         }
         widths[columns - 1] = Math.max(widths[columns - 1], getWidth() - used);
      }
      final long[] xs = new long[columns];
      for (int c = 1; c < columns; ++c) {
         xs[c] = xs[c - 1] + widths[c - 1] + columnSpacing.get();
      }
      final long[] ys = new long[rows];
      for (int r = 1; r < rows; ++r) {
         ys[r] = ys[r - 1] + heights[r - 1] + (heights[r - 1] > 0 ? rowSpacing.get() : 0);
      }
      for (final Cell cell : cells) {
         cell.child().setBounds(xs[cell.column()], ys[cell.row()], widths[cell.column()], heights[cell.row()]);
      }
   }
}
