package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.widget.core.device.DeviceCell;
import com.drarovan.flt.widget.core.device.DeviceElement;
import com.drarovan.flt.widget.core.device.DeviceType;

/**
 * A view of the device in a slot: a cell for each of its ports (notes, audio), placed where the subclass says, and
 * its elements (parameters) in rows, as many as fit its lanes. Subclasses make the cells and elements and say how
 * the view is laid out and whether it scrolls.
 */
public abstract class DeviceViewBase extends ChildWindow implements Layoutable {
   /** How the view laid out its children: the width of its content and the places of its cells. */
   public record LayoutState(long contentWidth, List<Long> cellPositions, int elementCount) {
   }

   /** The rows shown when the view has no lanes of its own. */
   private static final int DEFAULT_ROWS = 1;
   private static final long INSET = 2;
   private static final long DEFAULT_WIDTH = 200;
   private static final long DEFAULT_HEIGHT = 60;

   private DeviceSlot slot;
   private int firstRow;
   private final List<DeviceCell> cells = new ArrayList<>();
   private final List<DeviceElement> elements = new ArrayList<>();
   private LayoutState layoutState;

   protected DeviceViewBase() {
   }

   /** Shows the device of the slot, its rows from the first row on. */
   protected void setup(final DeviceSlot slot, final int firstRow) {
      assert Checks.check(slot != null && firstRow >= 0);
      this.slot = slot;
      this.firstRow = firstRow;
      setSize(scaled(DEFAULT_WIDTH), scaled(DEFAULT_HEIGHT));
   }

   /** Makes the cells of the ports and the elements of the rows. */
   protected void createChildren() {
      removeAllChildren();
      cells.clear();
      elements.clear();
      for (final DeviceType type : DeviceType.values()) {
         final DeviceCell cell = createCell(new CellSource(slot, type));
         cells.add(cell);
         addChild(cell);
      }
      final int rows = getMaxLanes() > 0 ? getMaxLanes() : DEFAULT_ROWS;
      for (int row = firstRow; row < firstRow + rows; row++) {
         final DeviceElement element = createElement(new ElementSource(slot, row), row);
         elements.add(element);
         addChild(element);
      }
   }

   /** Places the cells and elements. */
   protected void initialize() {
      final List<Long> positions = new ArrayList<>();
      final long cellSize = scaled(INSET * 4);
      for (final DeviceCell cell : cells) {
         final long position = getPosition(cell.getType());
         positions.add(position);
         if (getOrientation() == Orientation.HORIZONTAL) {
            cell.setBounds(position, 0, cellSize, cellSize);
         } else {
            cell.setBounds(0, position, cellSize, cellSize);
         }
      }
      final long rowHeight = scaled(INSET * 8);
      for (int i = 0; i < elements.size(); i++) {
         elements.get(i).setBounds(scaled(INSET), cellSize + i * rowHeight, getContentWidth(), rowHeight);
      }
      layoutState = new LayoutState(getContentWidth(), List.copyOf(positions), elements.size());
   }

   @Override
   public LayoutState getLayoutState() {
      return layoutState;
   }

   /** The width inside the view's insets. */
   public long getContentWidth() {
      return Math.max(0, getWidth() - 2 * scaled(INSET));
   }

   public List<DeviceCell> getCells() {
      return java.util.Collections.unmodifiableList(cells);
   }

   public List<DeviceElement> getElements() {
      return java.util.Collections.unmodifiableList(elements);
   }

   /** Where the cell of the port goes along the view. */
   protected abstract long getPosition(DeviceType deviceType);

   /** The number of rows (lanes) the view shows; 0: one row. */
   protected abstract int getMaxLanes();

   protected abstract DeviceCell createCell(CellSource source);

   protected abstract DeviceElement createElement(ElementSource source, int row);

   protected abstract boolean isScrollable();

   protected abstract Orientation getOrientation();
}
