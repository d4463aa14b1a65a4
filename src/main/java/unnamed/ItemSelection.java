package unnamed;

/** A selection of whole items (lanes, layers, chains) as opposed to events placed in time. */
public interface ItemSelection extends EventSelection
{
}
