package unnamed;

/**
 * Data that the clipboard and drag and drop carry, and that converters turn into other data.
 */
public interface TransferData
{
}
