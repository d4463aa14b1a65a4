package unnamed;

/** Where an item is placed relative to the offset its renderer gives it: from its top, or centred on it. */
public enum LayoutHint
{
   TOP,
   CENTER
}
