package unnamed;

/** What a launcher slot holds (a clip); the slot's properties ({@link SlotProperties}) refer to it. */
public interface SlotContent
{
}
