package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.graphics.GraphicsContext;

/**
 * A button that is on or off (with an icon or a caption): a click switches it and runs its click action. Each change
 * is told to the listeners given to {@link #onChange(ValueListener3)} as a {@link ValueContext} whose value is the new
 * state (a {@link Boolean}); {@link #selectedProperty()} lets a binding drive the state.
 */
public class BooleanToggleWidget extends ChildWindow
{
   private final List<ValueListener3<ValueContext>> changeListeners = new CopyOnWriteArrayList<>();
   private boolean checked;
   private String icon;
   private String caption = "";
   private String tooltip = "";
   private Runnable onClick;
   private WidgetFlag selectedFlag;

   protected BooleanToggleWidget()
   {
   }

   private Spacing padding = Spacing.none();
   private Spacing margin = Spacing.none();
   private ToggleStyle toggleStyle;

   public void setPadding(final Spacing padding)
   {
      this.padding = java.util.Objects.requireNonNull(padding);
      invalidate();
   }

   public void setMargin(final Spacing margin)
   {
      this.margin = java.util.Objects.requireNonNull(margin);
      invalidate();
   }

   public void setToggleStyle(final ToggleStyle style)
   {
      toggleStyle = style;
      invalidate();
   }

   /** Whether the toggle is on, as a state that can be bound to a flag member. */
   public WidgetFlag getValueProperty()
   {
      return selectedProperty();
   }

   public static BooleanToggleWidget create()
   {
      return new BooleanToggleWidget();
   }

   /** Whether the toggle is on. */
   public boolean getValue()
   {
      return checked;
   }

   public boolean isChecked()
   {
      return checked;
   }

   /** Switches the toggle on or off and tells the listeners (nothing happens when it is so already). */
   public void setValue(final boolean value)
   {
      if (checked == value)
         return;
      checked = value;
      invalidate();
      if (selectedFlag != null)
         selectedFlag.fireChanged(!value, value);
      final ValueContext event = new ValueContext(this, null, !value, value);
      for (final ValueListener3<ValueContext> listener : changeListeners)
         listener.eventOccurred(event);
   }

   /** Switches the toggle to the state (null: off). */
   public void setValue(final ToggleValue value)
   {
      setValue(value != null && value.isOn());
   }

   public void setChecked(final boolean checked)
   {
      setValue(checked);
   }

   public void setState(final boolean state)
   {
      setValue(state);
   }

   /** The state as a value that a binding can drive. */
   public WidgetFlag selectedProperty()
   {
      if (selectedFlag == null)
         selectedFlag = new WidgetFlag(this, "selected", this::isChecked, this::setValue);
      return selectedFlag;
   }

   /** Listens to each change of the state. */
   public void onChange(final ValueListener3<ValueContext> listener)
   {
      assert Checks.check(listener != null);
      changeListeners.add(listener);
   }

   /** What runs after each click, once the state has switched. */
   public void setOnClick(final Runnable onClick)
   {
      this.onClick = onClick;
   }

   /** A press of the primary button clicks it when the button comes up over it. */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount)
   {
      return category == MenuCategory.SELECTION ? DragOperation.click(this::click) : null;
   }

   /** A click: switches the state and runs the click action; a disabled or hidden toggle ignores it. */
   public boolean click()
   {
      if (!isEnabled() || !isVisible())
         return false;
      setValue(!checked);
      if (onClick != null)
         onClick.run();
      return true;
   }

   /** As wide as its caption, or a square for an icon. */
   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      final com.drarovan.base.geom.Size size = textSize(caption);
      return caption.isEmpty() ? new com.drarovan.base.geom.Size(size.getHeight(), size.getHeight()) : size;
   }

   /** The icon shown (a path of the icon set), or null for a caption only. */
   public void setIcon(final String icon)
   {
      this.icon = icon;
      invalidate();
   }

   /** A description of what the toggle is (for screen readers and the agent's widget tree). */
   public void setDescription(final String description)
   {
      this.description = description;
   }

   private String description;

   /** How the toggle's icon is drawn. */
   public void setStyle(final IconStyle style)
   {
      assert Checks.check(style != null);
      this.iconStyle = style;
      invalidate();
   }

   private IconStyle iconStyle = IconStyle.style();

   public void setCaption(final String caption)
   {
      assert Checks.check(caption != null);
      this.caption = caption;
      invalidate();
   }

   public void setTooltip(final String tooltip)
   {
      this.tooltip = tooltip == null ? "" : tooltip;
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      final double width = getWidth();
      final double height = getHeight();
      graphics.setColor(checked ? PaintColor.ACCENT : PaintColor.FILL);
      graphics.fillRect(0.0, 0.0, width, height);
      if (!caption.isEmpty())
      {
         final double ascent = graphics.fontExtents().getAscent();
         graphics.drawText(4, (height + ascent) / 2.0, caption,
            isEnabled() ? PaintColor.FOREGROUND : PaintColor.SECONDARY);
      }
      if (border != null)
         border.paint(graphics, getWidth(), getHeight());
   }

   private Border border = Borders.NONE;

   /** Shows or hides the toggle (another name of {@link #setVisible(boolean)}). */
   public void setShown(final boolean shown)
   {
      setVisible(shown);
   }

   public void setBorder(final Border border)
   {
      assert Assertions4.check(border != null);
      this.border = border;
      invalidate();
   }
}
