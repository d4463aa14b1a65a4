/*
 * Keeps five boolean flags of a text label drawn turned on its side, and tells listeners in one
 * shared FlagListeners, each under the flag's id, when a flag changes. Each update method returns
 * at once on an unchanged value; otherwise it stores the value, then either passes it to the
 * superclass (enabled, visible) or repaints (active, direction, highlight), and fires. The getters
 * for enabled, active and visible AND the local flag with the superclass's state. Paint reads
 * topToBottom and highlighted to choose the rotation and the colour.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.RamonaElement;

/**
 * A text label shown turned by a quarter turn (the name of a mixer track along its strip): read from bottom to top,
 * or from top to bottom. Its flags - enabled (7600), active (7601), visible (7602), top to bottom (7675) and
 * highlighted (14295) - tell their listeners of each change (see {@link VerticalTextLabelWidget}).
 */
public class VerticalTextLabel extends TextLabel implements Control, RamonaElement
{
   boolean enabled = true;
   boolean active = true;
   boolean visible = true;
   boolean topToBottom;
   boolean highlighted;
   /**
    * Kept apart from the superclass colour so that paint can use the accent colour while
    * highlighted and return to this one afterwards.
    */
   private PaintColor textColor = PaintColor.FOREGROUND;
   private final FlagListeners listeners = new FlagListeners();

   public VerticalTextLabel()
   {
      this("");
   }

   public VerticalTextLabel(final String text)
   {
      super(text);
   }

   // ---- enabled (7600)

   @Override
   public boolean isEnabled()
   {
      return enabled && super.isEnabled();
   }

   @Override
   public void setEnabled(final boolean value)
   {
      // Goes through updateEnabled so that the superclass call and the event happen once for each
      // real change and not at all for a repeated value.
      updateEnabled(value);
   }

   public void updateEnabled(final boolean value)
   {
      if (value == enabled)
         return;
      enabled = value;
      super.setEnabled(value);
      // Passing !value as the old value is correct because the early return guarantees that the
      // flag really flipped.
      listeners.fire(this, 7600, !value, value);
   }

   public void addEnabledListener(final ValueListener3 listener)
   {
      listeners.add(7600, listener);
   }

   public void removeEnabledListener(final ValueListener3 listener)
   {
      listeners.remove(7600, listener);
   }

   // ---- active (7601): whether the label takes part in events

   @Override
   public boolean isActive()
   {
      return active && super.isActive();
   }

   public void updateActive(final boolean value)
   {
      if (value == active)
         return;
      active = value;
      // No superclass setter is called for active, so the change is shown only by repainting.
      invalidate();
      listeners.fire(this, 7601, !value, value);
   }

   public void addActiveListener(final ValueListener3 listener)
   {
      listeners.add(7601, listener);
   }

   public void removeActiveListener(final ValueListener3 listener)
   {
      listeners.remove(7601, listener);
   }

   // ---- visible (7602)

   @Override
   public boolean isVisible()
   {
      return visible && super.isVisible();
   }

   @Override
   public void setVisible(final boolean value)
   {
      updateVisible(value);
   }

   public void updateVisible(final boolean value)
   {
      if (value == visible)
         return;
      visible = value;
      super.setVisible(value);
      listeners.fire(this, 7602, !value, value);
   }

   public void addVisibleListener(final ValueListener3 listener)
   {
      listeners.add(7602, listener);
   }

   public void removeVisibleListener(final ValueListener3 listener)
   {
      listeners.remove(7602, listener);
   }

   // ---- top to bottom (7675): the direction the text reads in

   public boolean isTopToBottom()
   {
      return topToBottom;
   }

   public void setTopToBottom(final boolean value)
   {
      // The setter asserts isAccessible, while updateTopToBottom makes no such check.
      assert isAccessible();
      updateTopToBottom(value);
   }

   public void updateTopToBottom(final boolean value)
   {
      if (value == topToBottom)
         return;
      topToBottom = value;
      invalidate();
      listeners.fire(this, 7675, !value, value);
   }

   public void addTopToBottomListener(final ValueListener3 listener)
   {
      listeners.add(7675, listener);
   }

   public void removeTopToBottomListener(final ValueListener3 listener)
   {
      listeners.remove(7675, listener);
   }

   // ---- highlighted (14295): shown in the highlight colour

   public boolean isHighlighted()
   {
      return highlighted;
   }

   public void setHighlighted(final boolean value)
   {
      assert isAccessible();
      updateHighlighted(value);
   }

   public void updateHighlighted(final boolean value)
   {
      if (value == highlighted)
         return;
      highlighted = value;
      invalidate();
      listeners.fire(this, 14295, !value, value);
   }

   public void addHighlightedListener(final ValueListener3 listener)
   {
      listeners.add(14295, listener);
   }

   public void removeHighlightedListener(final ValueListener3 listener)
   {
      listeners.remove(14295, listener);
   }

   // ---- painting

   @Override
   public void setColor(final PaintColor color)
   {
      super.setColor(color);
      textColor = color;
   }

   /** Paints the text turned: its baseline runs along the height of the label, centred across its width. */
   @Override
   protected void paint(final GraphicsContext graphics)
   {
      final String text = getText();
      if (text.isEmpty())
         return;
      final double ascent = graphics.fontExtents().getAscent();
      final double length = graphics.measureText(text).getWidth();
      // Puts the baseline so that the glyphs, which stand one ascent high across the label, are
      // centred in its width: width 20 and ascent 10 give across 15, so the text covers 5 to 15.
      final double across = (getWidth() + ascent) / 2.0;
      // Centres the text along the height: height 100 and length 60 give 20. Text longer than the
      // label is clamped to 0, so it starts at the edge and runs past the far end.
      final double along = Math.max(0.0, (getHeight() - length) / 2.0);
      graphics.save();
      try
      {
         // Top to bottom starts at x = width - across (5 in the example) and y = along (20), then
         // turns clockwise so the text runs downward. Otherwise it starts at (15, 80) and turns
         // anticlockwise to run upward.
         if (topToBottom)
         {
            graphics.translate(getWidth() - across, along);
            graphics.rotate(Math.PI / 2.0);
         }
         else
         {
            graphics.translate(across, getHeight() - along);
            graphics.rotate(-Math.PI / 2.0);
         }
         graphics.drawText(0, 0, text, highlighted ? PaintColor.ACCENT : textColor);
      }
      finally
      {
         // Restoring in finally keeps the translation and rotation from reaching later painting,
         // even when drawing throws.
         graphics.restore();
      }
   }
}
