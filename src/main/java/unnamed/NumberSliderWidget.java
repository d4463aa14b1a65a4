package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.graphics.GraphicsContext;

/**
 * A number field with a slider under it: shows a number within a range and edits it, either on its own or bound to
 * a value (a setting, a parameter) that it reads and writes. Each change is told to the listeners given to
 * {@link #onChange(ValueListener3)} as a {@link ValueContext} whose value is the new number (a {@link Double}). As a
 * {@link ValueField} it takes a number typed (a text that is no number leaves the number as it was).
 */
public class NumberSliderWidget extends ValueField
{
   /** The digits a number field has room for (a wide one twice as many). */
   private static final int MAX_DIGITS = 6;
   private final List<ValueListener3<ValueContext>> changeListeners = new CopyOnWriteArrayList<>();
   private Object boundValue;
   private double value;
   /** The number last asked for, kept so that a range set afterwards shows it when it lies within. */
   private double requested;
   private double minimum = 0.0;
   private double maximum = 1.0;
   private boolean integerOnly;
   private boolean bipolar;
   private boolean sliderVisible = true;
   private boolean wide;
   private boolean showUnit = true;
   private long preferredWidth;

   protected NumberSliderWidget()
   {
      this(new NumberText());
   }

   private NumberSliderWidget(final NumberText text)
   {
      super(text);
      text.slider = this;
   }

   /** The number as the text that the field shows and takes. */
   private static final class NumberText implements ParamSource
   {
      private NumberSliderWidget slider;

      @Override
      public Object getValue()
      {
         return slider.numberText();
      }

      @Override
      public void setValue(final Object text)
      {
         try
         {
            final double number = Double.parseDouble(text.toString().trim());
            if (!Double.isNaN(number))
               slider.setValue(number);
         }
         catch (final NumberFormatException e)
         {
            // no number: the number stays as it was
         }
      }
   }

   /** A slider holding its own number (0 in the range 0 to 1 until set). */
   public static NumberSliderWidget create()
   {
      return new NumberSliderWidget();
   }

   /**
    * A slider bound to a value: a {@link NumberParameter} (whose range it takes), a {@link NumberValue}, or another
    * {@link ParamSource} / {@link ParameterValue} holding a number.
    */
   public static NumberSliderWidget create(final Object value)
   {
      assert Checks.check(value instanceof ParamSource || value instanceof ParameterValue);
      final NumberSliderWidget slider = new NumberSliderWidget();
      slider.bind(value);
      return slider;
   }

   /** A slider bound to the value (not a text field of it, as {@link ValueField#create} makes). */
   public static NumberSliderWidget create(final ParamSource value)
   {
      return create((Object) value);
   }

   public static NumberSliderWidget forValue(final Object value)
   {
      return create(value);
   }

   private void bind(final Object source)
   {
      boundValue = source;
      if (source instanceof final NumberParameter parameter)
      {
         minimum = parameter.getMinValue().doubleValue();
         maximum = parameter.getMaxValue().doubleValue();
      }
      else if (source instanceof final NumberValue number)
      {
         minimum = number.getMinimum();
         maximum = number.getMaximum();
         integerOnly = true;
      }
      final Object current = readBound();
      if (current instanceof final Number number)
         value = number.doubleValue();
   }

   private Object readBound()
   {
      if (boundValue instanceof final ParamSource source)
         return source.getValue();
      if (boundValue instanceof final ParameterValue parameter)
         return parameter.getValue();
      return null;
   }

   private void writeBound(final double newValue)
   {
      final Object current = readBound();
      final Object written = integerOnly || current instanceof Integer ? (Object) (int) Math.round(newValue)
                                                                       : (Object) newValue;
      if (boundValue instanceof final ParamSource source)
         source.setValue(written);
      else if (boundValue instanceof final ParameterValue parameter)
         parameter.setValue(written);
   }

   /** The number shown: the bound value's, else the slider's own. */
   public double getValue()
   {
      final Object current = readBound();
      return current instanceof final Number number ? number.doubleValue() : value;
   }

   /** Sets the number (kept within the range, rounded when only whole numbers are allowed) and tells the listeners. */
   public void setValue(final double newValue)
   {
      requested = newValue;
      double v = Math.max(minimum, Math.min(maximum, newValue));
      if (integerOnly)
         v = Math.round(v);
      final double old = getValue();
      value = v;
      if (boundValue != null)
         writeBound(v);
      invalidate();
      if (old != v)
      {
         final ValueContext event = new ValueContext(this, null, old, v);
         for (final ValueListener3<ValueContext> listener : changeListeners)
            listener.eventOccurred(event);
      }
   }

   /** Listens to each change of the number. */
   public void onChange(final ValueListener3<ValueContext> listener)
   {
      assert Checks.check(listener != null);
      changeListeners.add(listener);
   }

   public double getMinimum()
   {
      return minimum;
   }

   public double getMaximum()
   {
      return maximum;
   }

   public void setMinimum(final double minimum)
   {
      this.minimum = minimum;
      if (maximum < minimum)
         maximum = minimum;
      value = Math.max(minimum, Math.min(maximum, requested));
      invalidate();
   }

   public void setMaximum(final double maximum)
   {
      this.maximum = maximum;
      if (minimum > maximum)
         minimum = maximum;
      value = Math.max(minimum, Math.min(maximum, requested));
      invalidate();
   }

   public void setMin(final double minimum)
   {
      setMinimum(minimum);
   }

   public void setMax(final double maximum)
   {
      setMaximum(maximum);
   }

   public void setIntegerOnly(final boolean integerOnly)
   {
      this.integerOnly = integerOnly;
      invalidate();
   }

   /** A bipolar slider fills from the middle of its range (as a pan or a detune does). */
   public void setBipolar(final boolean bipolar)
   {
      this.bipolar = bipolar;
      invalidate();
   }

   public boolean isBipolar()
   {
      return bipolar;
   }

   /** Whether the slider bar shows under the number (without it the widget is a plain number field). */
   public void setSliderVisible(final boolean sliderVisible)
   {
      this.sliderVisible = sliderVisible;
      invalidate();
   }

   /** How the slider is drawn. */
   public void setStyle(final SliderStyle style)
   {
      assert Checks.check(style != null);
      this.sliderStyle = style;
      invalidate();
   }

   private SliderStyle sliderStyle = SliderStyle.DEFAULT;

   /** A wide field has room for more digits. */
   public void setWide(final boolean wide)
   {
      this.wide = wide;
      invalidateParent();
   }

   public void setPreferredWidth(final long preferredWidth)
   {
      assert Checks.check(preferredWidth >= 0);
      this.preferredWidth = preferredWidth;
      invalidateParent();
   }

   public void setShowUnit(final boolean showUnit)
   {
      this.showUnit = showUnit;
      invalidate();
   }

   private ValueFormat format;
   private int columns;
   private int minimumColumns;
   private float origin;
   private boolean snapToSteps = true;
   private MenuAction contextAction;
   private WidgetValue valueProperty;

   /** How the number is shown as text (null: as a plain number). */
   public void setFormat(final ValueFormat format)
   {
      this.format = format;
      invalidate();
   }

   /** The width of the text field, in characters. */
   public void setColumns(final int columns)
   {
      assert Checks.check(columns >= 0);
      this.columns = columns;
      invalidate();
   }

   public void setMinimumColumns(final int minimumColumns)
   {
      assert Checks.check(minimumColumns >= 0);
      this.minimumColumns = minimumColumns;
      invalidate();
   }

   /** Where the slider's bar starts, as a fraction of its range (0.5: a bar from the middle). */
   public void setOrigin(final float origin)
   {
      assert Checks.check(origin >= 0f && origin <= 1f);
      this.origin = origin;
      invalidate();
   }

   /** Whether dragging moves in the steps of the value (else smoothly). */
   public void setSnapToSteps(final boolean snapToSteps)
   {
      this.snapToSteps = snapToSteps;
   }

   /** The action of the slider's context click (a reset to the default). */
   public void setContextAction(final MenuAction action)
   {
      this.contextAction = action;
   }

   /** The number as a value that can be bound to a member (see {@link ChildWindow#bind(WidgetValue, com.drarovan.ramona.core.Parameter)}). */
   public WidgetValue getValueProperty()
   {
      if (valueProperty == null)
      {
         valueProperty = new WidgetValue(this, "value", this::getValue,
            v -> setValue(v instanceof final Number number ? number.doubleValue() : getValue()));
         onChange(event -> valueProperty.changed(event.getOldValue()));
      }
      return valueProperty;
   }

   /**
    * The number as shown: whole numbers as they are, others with as many decimals as the digits leave room for (at
    * most 3).
    */
   private String numberText()
   {
      final double v = getValue();
      if (format != null)
         return format.format(v);
      if (integerOnly || v == Math.rint(v))
         return Long.toString((long) Math.rint(v));
      final int whole = Long.toString(Math.abs((long) v)).length();
      final int limit = wide ? MAX_DIGITS * 2 : MAX_DIGITS;
      final int decimals = Math.max(1, Math.min(3, limit - whole));
      return String.format(Locale.ROOT, "%." + decimals + "f", v);
   }

   /** The number itself (not its text, rounded to the decimals shown), which an Escape gives back. */
   @Override
   protected Object getValueBefore()
   {
      return getValue();
   }

   /** Where the value stands in the range, from 0 to 1. */
   public double getPosition()
   {
      final double span = maximum - minimum;
      return span <= 0 ? 0.0 : (getValue() - minimum) / span;
   }

   /**
    * A press of the primary button on the slider sets the number where it is; the drag moves it along (the slider
    * hidden too); a click without a drag edits the number as text.
    */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount)
   {
      if (category != MenuCategory.SELECTION || !isEnabled())
         return null;
      return new DragOperation()
      {
         @Override
         public void recordStartPoint(final MouseButtonPressedEvent event)
         {
            super.recordStartPoint(event);
            stopEditing(false);
            if (sliderVisible)
               setValueAt(event.getPosition().getX());
         }

         @Override
         public void onDragMove(final MouseMovedEvent event)
         {
            super.onDragMove(event);
            setValueAt(event.getPosition().getX());
         }

         @Override
         public void finish(final double x, final double y)
         {
            final boolean clicked = !isDragging();
            super.finish(x, y);
            if (clicked)
               startEditing();
         }
      };
   }

   private void setValueAt(final double x)
   {
      setValue(minimum + (maximum - minimum) * Math.max(0.0, Math.min(1.0, x / Math.max(1.0, getWidth()))));
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      final double width = getWidth();
      final double height = getHeight();
      if (sliderVisible && width > 0)
      {
         final double barHeight = Math.max(2.0, height / 8.0);
         final double y = height - barHeight;
         graphics.setColor(PaintColor.FILL);
         graphics.fillRect(0.0, y, width, barHeight);
         final double position = getPosition();
         final double from = bipolar ? Math.min(0.5, position) : 0.0;
         final double to = bipolar ? Math.max(0.5, position) : position;
         graphics.setColor(PaintColor.ACCENT);
         graphics.fillRect(from * width, y, (to - from) * width, barHeight);
      }
   }
}
