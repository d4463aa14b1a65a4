package unnamed;

/** The clipboard content or dragged data that an insertion task pastes (a {@link PasteHandler}). */
public interface TaskScope extends PasteHandler
{
}
