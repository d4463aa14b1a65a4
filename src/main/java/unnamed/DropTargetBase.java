package unnamed;

/** Something that dropped data can land on (the name one level of the drop-target family gives it). */
public interface DropTargetBase extends DropTarget
{
}
