package unnamed;

/**
 * Something that maps model nodes to other nodes.
 */
public interface NodeMapper {
}
