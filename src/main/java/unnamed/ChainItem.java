package unnamed;

/** A device as an item of a device chain: what chains hold, index and move. */
public interface ChainItem extends Device
{
}
