package unnamed;

/** Content that the program's clipboard holds, which pastes read what they insert from. */
public interface ClipboardSource
{
   /** Whether the content still has something to paste. */
   boolean isValid();
}
