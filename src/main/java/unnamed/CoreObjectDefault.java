package unnamed;

/** The default value of a core object (see {@link DataNode}). */
public interface CoreObjectDefault
{
}
