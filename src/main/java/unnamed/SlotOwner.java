package unnamed;

/** The launcher slot that owns slot properties ({@link SlotProperties}). */
public interface SlotOwner
{
}
