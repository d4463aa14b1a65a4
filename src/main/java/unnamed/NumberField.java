package unnamed;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

/**
 * A field that shows a number of a model with its unit and lets the user type another ({@link Editor#commit(String)}):
 * the number typed is written to the model, a change of the model shows after {@link #refresh()}.
 */
public class NumberField extends InsetFrame
{
   private DoubleSupplier getter;
   private DoubleConsumer setter;
   private String unit;
   private int decimals;
   private Editor editor;

   protected NumberField()
   {
   }

   /**
    * A field of the number that the getter reads and the setter writes.
    *
    * @param unit what the number is shown with ("dB"; empty for none)
    * @param decimals the digits shown after the point
    */
   public static NumberField create(final DoubleSupplier getter, final DoubleConsumer setter, final String unit,
                                    final int decimals)
   {
      assert Assertions4.check(getter != null && setter != null && unit != null && decimals >= 0);
      final Editor editor = new Editor();
      final NumberField field = new NumberField();
      field.getter = getter;
      field.setter = setter;
      field.unit = unit;
      field.decimals = decimals;
      field.editor = editor;
      editor.field = field;
      field.wrap(editor, 0, 0, 0, 0);
      field.refresh();
      return field;
   }

   public Editor getEditor()
   {
      return editor;
   }

   public double getNumber()
   {
      return getter.getAsDouble();
   }

   /** The number as shown, with its unit. */
   public String format(final double number)
   {
      final String text = Double.isInfinite(number) ? (number < 0 ? "-inf" : "inf")
                                                    : String.format(java.util.Locale.ROOT, "%." + decimals + "f", number);
      return unit.isEmpty() ? text : text + " " + unit;
   }

   /** Shows the model's number again. */
   public void refresh()
   {
      editor.setValue(format(getNumber()));
   }

   /** The text part of a number field, where the number is typed. */
   public static final class Editor extends TextLabel
   {
      private NumberField field;
      private Border border = Borders.NONE;

      Editor()
      {
         super("");
      }

      public void setBorder(final Border border)
      {
         assert Assertions4.check(border != null);
         this.border = border;
         invalidate();
      }

      /**
       * Takes the typed text (the unit may follow the number): a number is written to the model; returns false and
       * shows the model's number again when the text is no number.
       */
      public boolean commit(final String text)
      {
         String number = text == null ? "" : text.trim();
         if (!field.unit.isEmpty() && number.endsWith(field.unit))
            number = number.substring(0, number.length() - field.unit.length()).trim();
         final double value;
         try
         {
            value = number.equals("-inf") ? Double.NEGATIVE_INFINITY : Double.parseDouble(number);
         }
         catch (final NumberFormatException e)
         {
            field.refresh();
            return false;
         }
         field.setter.accept(value);
         field.refresh();
         return true;
      }

      @Override
      protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
      {
         super.paint(graphics);
         border.paint(graphics, getWidth(), getHeight());
      }
   }
}
