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

   public void setWordWrap(final boolean wordWrap)
   {
      this.wordWrap = wordWrap;
      invalidate();
   }

   public void setReadOnly(final boolean readOnly)
   {
      this.readOnly = readOnly;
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

   /** How many characters a line of the block holds when word wrap is on. */
   private static final int WRAP_COLUMNS = 100;

   /** A block asks for the room of its lines. */
   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      final java.util.List<String> lines = getLines(WRAP_COLUMNS);
      long width = 0;
      for (final String line : lines)
         width = Math.max(width, textSize(line).getWidth());
      return new com.drarovan.base.geom.Size(width, DEFAULT_CONTROL_SIZE.getHeight() * lines.size());
   }

   /** Paints the lines one below the other. */
   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
   {
      final long lineHeight = DEFAULT_CONTROL_SIZE.getHeight();
      final double ascent = graphics.fontExtents().getAscent();
      final java.util.List<String> lines = getLines(WRAP_COLUMNS);
      for (int i = 0; i < lines.size(); i++)
         graphics.drawText(0, lineHeight * i + (lineHeight + ascent) / 2.0, lines.get(i), PaintColor.FOREGROUND);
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
