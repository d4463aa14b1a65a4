package unnamed;

/** Data that a drop handler takes (dropped or pasted content) or makes (the device it becomes). */
public interface DocumentTarget extends TransferData
{
}
