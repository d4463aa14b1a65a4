package unnamed;

/**
 * The strip of one send in a mixer strip's send section: the name of the track the send goes to (marked when the send
 * is pre-fader) beside a slider of the amount sent; moving the slider sets the send's amount. The strip is marked
 * while the send is among the selected items.
 */
public class SendStrip extends BoxLayout
{
   private SendModel send;
   private Selection selection;
   private Label nameLabel;
   private NumberSliderWidget amountSlider;

   protected SendStrip()
   {
   }

   /**
    * A strip of the send.
    *
    * @param pre whether the send is taken before the fader
    * @param compact whether only the slider is shown (no name beside it)
    * @param selection the selection that marks the strip while the send is in it (may be null)
    */
   public static SendStrip create(final SendModel send, final boolean pre, final boolean compact,
                                  final Selection selection)
   {
      assert Checks.check(send != null);
      final SendStrip strip = new SendStrip();
      strip.init(send, pre, compact, selection);
      strip.completeInit();
      return strip;
   }

   protected final void init(final SendModel send, final boolean pre, final boolean compact, final Selection selection)
   {
      this.send = send;
      this.selection = selection;
      amountSlider = NumberSliderWidget.create();
      amountSlider.setMin(0.0);
      amountSlider.setMax(1.0);
      amountSlider.setValue(send.getAmount());
      amountSlider.onChange(event -> send.setAmount(((Number) event.getValue()).doubleValue()));
      if (!compact)
      {
         nameLabel = new Label(pre ? send.getName() + " (pre)" : send.getName());
         add(nameLabel);
      }
      add(amountSlider);
   }

   /** Shows the send's amount again (after it changed elsewhere). */
   public void refresh()
   {
      amountSlider.setValue(send.getAmount());
      if (nameLabel != null)
         nameLabel.setColor(isSelected() ? PaintColor.ACCENT : PaintColor.FOREGROUND);
   }

   /** Whether the send is among the selected items. */
   public boolean isSelected()
   {
      return selection != null && selection.getItems().contains(send);
   }
}
