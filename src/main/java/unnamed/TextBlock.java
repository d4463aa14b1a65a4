package unnamed;

/** A widget that shows a block of text, wrapped at its width if asked, read-only or editable, selectable or not. */
public class TextBlock extends TextLabel
{
   private boolean wordWrap;
   private boolean readOnly;
   private boolean selectable;

   public TextBlock(final String text)
   {
      super(text);
   }

   public static TextBlock create(final String text)
   {
      assert AssertUtil.check(text != null);
      return new TextBlock(text);
   }

   public boolean isWordWrap()
   {
      return wordWrap;
   }

   public void setWordWrap(final boolean wordWrap)
   {
      this.wordWrap = wordWrap;
      invalidate();
   }

   public boolean isReadOnly()
   {
      return readOnly;
   }

   public void setReadOnly(final boolean readOnly)
   {
      this.readOnly = readOnly;
   }

   public boolean isSelectable()
   {
      return selectable;
   }

   public void setSelectable(final boolean selectable)
   {
      this.selectable = selectable;
      setFocusable(selectable || !readOnly);
   }

   /** Replaces the text, unless the block is read-only; returns whether it did. */
   public boolean edit(final String text)
   {
      if (readOnly)
         return false;
      setValue(text);
      return true;
   }

   /** The lines the text shows in, wrapped at the given number of characters when word wrap is on. */
   public java.util.List<String> getLines(final int columns)
   {
      final java.util.List<String> lines = new java.util.ArrayList<>();
      for (final String paragraph : getText().split("\n", -1))
      {
         if (!wordWrap || columns <= 0 || paragraph.length() <= columns)
         {
            lines.add(paragraph);
            continue;
         }
         final StringBuilder line = new StringBuilder();
         for (final String word : paragraph.split(" "))
         {
            if (line.length() > 0 && line.length() + 1 + word.length() > columns)
            {
               lines.add(line.toString());
               line.setLength(0);
            }
            if (line.length() > 0)
               line.append(' ');
            line.append(word);
         }
         lines.add(line.toString());
      }
      return lines;
   }
}
