package unnamed;

import com.drarovan.base.geom.Orientation;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A box that lays its children out in a row or a column: each child at its preferred size along the axis (its
 * current size, or its minimum width), separated by the gap, with spaces, separators and stretches between them;
 * across the axis each child fills the box or is aligned in it.
 */
public class MenuComposer extends ChildWindow
{
   /** Lays the children out one after another. */
   public static final int LAYOUT_SEQUENTIAL = 0;
   /** Lays the children on top of each other, each filling the box. */
   public static final int LAYOUT_STACKED = 1;

   /**
    * A separator is one pixel along the axis; across it, the separator takes the box's size when
    * filling is on.
    */
   private static final int SEPARATOR_SIZE = 1;

   private final Orientation orientation;
   private int gap;
   private int padding;
   private int layoutMode = LAYOUT_SEQUENTIAL;
   /**
    * Used across a vertical box; verticalAlignment is used across a horizontal one.
    */
   private float alignment = 0.5f;
   private float verticalAlignment = 0.5f;
   /**
    * Scales the gap: step = gap + round(spacing * gap). For example, gap 4 and spacing 0.5 give a
    * step of 6.
    */
   private float spacing;
   private boolean centered;
   private boolean fillWidth = true;
   private boolean fillHeight = true;
   /**
    * Read only by a horizontal parent box, in place of this box's current width; 0 or less means
    * use the width.
    */
   private long preferredWidth;
   private boolean highlighted;
   private final List<Object> items = new ArrayList<>();
   /**
    * Keyed by identity, so two children that are equal still keep separate weights.
    */
   private final Map<ChildWindow, Integer> weights = new IdentityHashMap<>();
   /**
    * The index in items where the current section starts.
    */
   private int sectionStart;

   /** A fixed space along the axis. */
   private record Space(long size)
   {
   }

   /** A space that takes what is left over, shared between the stretches. */
   private record Stretch()
   {
   }

   protected MenuComposer(final Orientation orientation, final int gap)
   {
      this.orientation = orientation;
      this.gap = gap;
   }

   public static MenuComposer create()
   {
      return new MenuComposer(Orientation.VERTICAL, 0);
   }

   public static MenuComposer create(final int gap)
   {
      return new MenuComposer(Orientation.VERTICAL, gap);
   }

   /** A row of the control with its label placed at the index among the row's items (0: before the control). */
   public static MenuComposer createWith(final int index, final ChildWindow label, final ChildWindow control)
   {
      final MenuComposer row = createRow(0);
      row.add(control);
      // Clamps the index to 0..child count. With one child, index 5 gives 1, which places the
      // label after the control.
      final int at = Math.max(0, Math.min(index, row.getChildCount()));
      row.insert(label, at);
      // insert bypasses add, so the label is put into items at the same index; items then holds
      // the children in order.
      row.items.add(at, label);
      row.relayout();
      return row;
   }

   public static MenuComposer createCentered()
   {
      final MenuComposer box = create();
      // Takes effect at the next relayout.
      box.centered = true;
      return box;
   }

   public static MenuComposer createColumn(final int gap)
   {
      return new MenuComposer(Orientation.VERTICAL, gap);
   }

   public static MenuComposer column(final int gap)
   {
      return createColumn(gap);
   }

   public static MenuComposer createRow()
   {
      return new MenuComposer(Orientation.HORIZONTAL, 0);
   }

   public static MenuComposer createRow(final int gap)
   {
      return new MenuComposer(Orientation.HORIZONTAL, gap);
   }

   public static MenuComposer row(final int gap)
   {
      return createRow(gap);
   }

   public static MenuComposer withGap(final int gap)
   {
      return createRow(gap);
   }

   /** A row of the children with the gap between them. */
   public static MenuComposer flow(final int gap, final ChildWindow... children)
   {
      return stack(Orientation.HORIZONTAL, gap, children);
   }

   /** A column of the children with the gap between them. */
   public static MenuComposer vertical(final int gap, final ChildWindow... children)
   {
      return stack(Orientation.VERTICAL, gap, children);
   }

   /** A column of the children with the gap between them. */
   public static MenuComposer columnOf(final int gap, final ChildWindow... children)
   {
      return vertical(gap, children);
   }

   /** A row of the children with the gap between them. */
   public static MenuComposer horizontal(final int gap, final ChildWindow... children)
   {
      return stack(Orientation.HORIZONTAL, gap, children);
   }

   /** A row or column of the children with the gap between them. */
   public static MenuComposer stack(final Orientation orientation, final int gap, final ChildWindow... children)
   {
      final MenuComposer box = new MenuComposer(orientation, gap);
      for (final ChildWindow child : children)
         box.add(child);
      return box;
   }

   // ---- building

   public void add(final ChildWindow child)
   {
      addChild(child);
      items.add(child);
      relayout();
   }

   /** Adds the child with a weight: the weighted children share the space left over, by their weights. */
   public void add(final ChildWindow child, final int weight)
   {
      add(child);
      // add has already laid out without the weight, so the box is laid out again once the weight
      // is known.
      weights.put(child, weight);
      relayout();
   }

   public void addItem(final ChildWindow child)
   {
      add(child);
   }

   /** Takes all items (children, spaces, separators) out of the box. */
   public void clearItems()
   {
      // Spaces and stretches are not children; only windows are removed.
      for (final Object item : items)
         if (item instanceof final ChildWindow child)
            removeChild(child);
      items.clear();
      weights.clear();
      sectionStart = 0;
      relayout();
   }

   public void addSpace(final long size)
   {
      items.add(new Space(size));
      relayout();
   }

   public void addStretch()
   {
      items.add(new Stretch());
      relayout();
   }

   /** A line across the box between the items before and after. */
   public void addSeparator()
   {
      final ChildWindow line = new SeparatorLine();
      // The separator is a child, so it takes gaps and alignment like any other child.
      add(line);
   }

   /** Ends a section: the next items start a new one, set apart by a separator. */
   public void endSection()
   {
      // An empty section gets no separator, so repeated calls add at most one.
      if (items.size() > sectionStart)
         addSeparator();
      sectionStart = items.size();
   }

   public void endGroup()
   {
      endSection();
   }

   /** The box is complete: it is laid out at its size. */
   public MenuComposer finish()
   {
      relayout();
      return this;
   }

   // ---- settings

   public void setPadding(final int padding)
   {
      this.padding = padding;
      relayout();
   }

   public void setLayoutMode(final int layoutMode)
   {
      this.layoutMode = layoutMode;
      relayout();
   }

   private Fill fill;

   /** What the box's background is filled with (null: not filled). */
   public void setFill(final Fill fill)
   {
      this.fill = fill;
      // A new fill only repaints; the layout does not change.
      invalidate();
   }

   private WidgetFlag highlightedFlag;

   /** Whether the group is painted highlighted, as a flag that can follow a condition. */
   public WidgetFlag highlightedProperty()
   {
      // Made on first use; later calls give the same flag.
      if (highlightedFlag == null)
         highlightedFlag = new WidgetFlag(this, "highlighted", this::isHighlighted, this::setHighlighted);
      return highlightedFlag;
   }

   /** Where the children sit across the axis when they do not fill it (0 start, 0.5 centre, 1 end). */
   public void setAlignment(final float alignment)
   {
      this.alignment = alignment;
      relayout();
   }

   public void setVerticalAlignment(final float verticalAlignment)
   {
      this.verticalAlignment = verticalAlignment;
      relayout();
   }

   /** Extra space between the children, in parts of the gap. */
   public void setSpacing(final float spacing)
   {
      this.spacing = spacing;
      relayout();
   }

   public void setFillWidth(final boolean fillWidth)
   {
      this.fillWidth = fillWidth;
      relayout();
   }

   public void setFillHeight(final boolean fillHeight)
   {
      this.fillHeight = fillHeight;
      relayout();
   }

   public void setPreferredWidth(final long preferredWidth)
   {
      // No relayout here; the value takes effect when the parent box lays out.
      this.preferredWidth = preferredWidth;
   }

   public boolean isHighlighted()
   {
      return highlighted;
   }

   public void setHighlighted(final boolean highlighted)
   {
      this.highlighted = highlighted;
      invalidate();
   }

   // ---- layout

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      // Any new size lays the children out again.
      relayout();
   }

   private long sizeAlong(final ChildWindow child)
   {
      if (orientation == Orientation.HORIZONTAL)
      {
         final long preferred = child instanceof MenuComposer box && box.preferredWidth > 0 ? box.preferredWidth
            : child.getWidth();
         return preferred;
      }
      // A vertical box always uses the child's current height.
      return child.getHeight();
   }

   /** The size that holds the items one after another along the axis, the largest across, and the padding. */
   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      final boolean horizontal = orientation == Orientation.HORIZONTAL;
      // Same step as relayout. For example, children of 10, 20 and 30 with step 4 and padding 2
      // need 60 + 8 + 4 = 72.
      final long step = gap + Math.round(spacing * gap);
      long along = 0;
      long across = 0;
      int count = 0;
      for (final Object item : items)
         if (item instanceof Space s)
            along += s.size();
         else if (item instanceof ChildWindow child && child.getParent() == this)
         {
            along += sizeAlong(child) + (count++ > 0 ? step : 0);
            across = Math.max(across, horizontal ? child.getHeight() : child.getWidth());
         }
      along += 2L * padding;
      across += 2L * padding;
      return horizontal ? new com.drarovan.base.geom.Size(along, across) : new com.drarovan.base.geom.Size(across, along);
   }

   /** The box grows where a child grew past it, and places its children again. */
   @Override
   protected void onChildGrown()
   {
      // Grows first, so the layout uses the new size.
      growToHoldChildren();
      relayout();
   }

   /** Places the children in the box. */
   public void relayout()
   {
      final long width = getWidth() - 2L * padding;
      final long height = getHeight() - 2L * padding;
      // With no room inside the padding, children stay where they were.
      if (width <= 0 || height <= 0)
         return;
      if (layoutMode == LAYOUT_STACKED)
      {
         // Stacked mode ignores spaces, stretches, weights and order; every child, separators
         // included, fills the box.
         for (final ChildWindow child : getChildren())
            child.setBounds(padding, padding, width, height);
         return;
      }
      final boolean horizontal = orientation == Orientation.HORIZONTAL;
      final long extent = horizontal ? width : height;
      final long across = horizontal ? height : width;
      final long step = gap + Math.round(spacing * gap);
      long fixed = 0;
      int stretches = 0;
      int totalWeight = 0;
      int count = 0;
      for (final Object item : items)
      {
         if (item instanceof Space s)
            fixed += s.size();
         else if (item instanceof Stretch)
            stretches++;
         else if (item instanceof ChildWindow child && child.getParent() == this)
         {
            count++;
            final Integer weight = weights.get(child);
            if (weight != null)
               totalWeight += weight;
            else
               fixed += sizeAlong(child);
         }
      }
      // Steps go only between children, not before the first or after the last.
      fixed += Math.max(0, count - 1) * step;
      final long free = Math.max(0, extent - fixed);
      // While any child has a weight, the weighted children take all the free space and stretches
      // get none.
      final long weightedSpace = totalWeight > 0 ? free : 0;
      // Integer division. For example, 10 free among 3 stretches gives 3 each, and 1 is left at
      // the end.
      final long stretchSpace = totalWeight > 0 || stretches == 0 ? 0 : free / stretches;
      // Centring applies only when nothing else takes the free space.
      long pos = centered && totalWeight == 0 && stretches == 0 ? free / 2 : 0;
      boolean first = true;
      for (final Object item : items)
      {
         if (item instanceof Space s)
            pos += s.size();
         else if (item instanceof Stretch)
            pos += stretchSpace;
         else if (item instanceof ChildWindow child && child.getParent() == this)
         {
            if (!first)
               pos += step;
            first = false;
            final Integer weight = weights.get(child);
            // Share by weight. For example, 100 free with weights 1 and 3 gives 25 and 75;
            // rounding down may leave a few pixels unused.
            final long along = weight != null ? weightedSpace * weight / totalWeight : sizeAlong(child);
            final boolean fill = horizontal ? fillHeight : fillWidth;
            // A child that does not fill keeps its own size, capped at the box.
            long size = fill ? across : Math.min(across, horizontal ? child.getHeight() : child.getWidth());
            final float align = horizontal ? verticalAlignment : alignment;
            // For example, across 40, size 20 and alignment 0.5 give an offset of 10.
            final long offset = Math.round((across - size) * align);
            if (horizontal)
               child.setBounds(padding + pos, padding + offset, along, size);
            else
               child.setBounds(padding + offset, padding + pos, size, along);
            pos += along;
         }
      }
   }

   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
   {
      super.paint(graphics);
      // Painted after the superclass paints, over it; the highlight then goes over the fill.
      if (fill != null)
      {
         graphics.newPath();
         graphics.rectangle(0, 0, getWidth(), getHeight());
         graphics.setColor(fill.resolve(this));
         graphics.fill();
      }
      if (!highlighted)
         return;
      graphics.newPath();
      graphics.rectangle(0, 0, getWidth(), getHeight());
      graphics.setColor(PaintColor.HIGHLIGHT);
      graphics.fill();
   }

   /** The line that separates sections. */
   private static final class SeparatorLine extends ChildWindow
   {
      SeparatorLine()
      {
         setBounds(0, 0, SEPARATOR_SIZE, SEPARATOR_SIZE);
      }

      @Override
      protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
      {
         super.paint(graphics);
         graphics.newPath();
         graphics.rectangle(0, 0, getWidth(), getHeight());
         graphics.setColor(PaintColor.GRID);
         graphics.fill();
      }
   }
}
