package unnamed;

/** {@link DataSource} (what is being dragged) under the name the drop targets of lanes and devices use. */
public interface DragItem extends DataSource
{
}
