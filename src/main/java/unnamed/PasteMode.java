package unnamed;

/** How copied content is handed to a paste: as a copy of its own, or as the copied content itself (an alias). */
public enum PasteMode
{
   /**
    * The paste gets a copy of its own content.
    */
   COPY,
   /**
    * The paste uses the copied content itself.
    */
   ALIAS
}
