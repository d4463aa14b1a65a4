package unnamed;

/** The look of a label (a panel's title): the font it is shown in and the colour of its text. */
public interface LabelAppearance
{
   /** The font (null: the window's default). */
   FontStyle getFont();

   /** The colour of the text (null: the label's own). */
   TextColor getTextColor();
}
