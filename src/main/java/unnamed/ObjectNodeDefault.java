package unnamed;

/** The default value of an object node (see {@link DataNode}). */
public interface ObjectNodeDefault
{
}
