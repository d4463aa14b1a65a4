package unnamed;

/** What a selector shows of its choices: their text, their icons, or both. */
public enum DisplayMode
{
   /**
    * Ordinals and compareTo follow this declaration order.
    */
   TEXT_ONLY,
   ICONS_ONLY,
   ICONS_AND_TEXT
}
