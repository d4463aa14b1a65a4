package unnamed;

/** Content that the clipboard or a drag carries ({@link TransferData}), as content converters name it. */
public interface ContentData extends TransferData
{
}
