package unnamed;

/** A block of text in a view that scrolls it vertically when it is taller than the view. */
public class ScrollableText extends AbstractWidget2
{
   private final TextBlock textView;
   private long scrollOffset;

   protected ScrollableText(final TextBlock textView)
   {
      this.textView = textView;
      set(textView);
   }

   public static ScrollableText create(final String text)
   {
      return new ScrollableText(TextBlock.create(text));
   }

   public TextBlock getTextView()
   {
      return textView;
   }

   /** Scrolls to the offset (pixels from the top), kept within the text's height beyond the view's. */
   public void scrollTo(final long offset, final long contentHeight)
   {
      scrollOffset = Math.max(0, Math.min(offset, Math.max(0, contentHeight - getHeight())));
      textView.setBounds(0, -scrollOffset, getWidth(), Math.max(getHeight(), contentHeight));
   }
}
