package unnamed;

/** The end of a text that is cut off (and replaced by an ellipsis) when the text is too wide for its room. */
public enum TruncationSide
{
   /** Cuts the beginning: the end of the text stays readable. */
   LEFT,
   /** Cuts the end: the beginning of the text stays readable. */
   RIGHT
}
