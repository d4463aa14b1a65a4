package unnamed;

/**
 * The root of a tree of nodes (the modules of a modular device, the branches of a tree): the nodes are the objects
 * that it holds.
 */
public abstract class RootNode extends ModelObject {

   protected RootNode() {
   }
}
