package unnamed;

/** Something whose content the user may edit now or not (a locked or read-only track may not). */
public interface Editable
{
   /** Whether the content may be changed at all. */
   boolean isEditable();

   /** Whether an edit may start now. */
   boolean canEdit();
}
