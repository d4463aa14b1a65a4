package unnamed;

/**
 * A slot source ({@code source_node}); the class that {@link SourceNodeType} creates.
 */
public class SourceNode extends AbstractCoreNode implements SourceLink {

   protected SourceNode() {
      init();
   }

   public static SourceNode create() {
      return (SourceNode) SourceNodeType.INSTANCE.create();
   }
}
