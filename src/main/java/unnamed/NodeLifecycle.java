package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Makes the audio engine's nodes and releases them; it knows the nodes alive, by id (one node per id). */
public class NodeLifecycle
{
   private final Map<Integer, EngineNode> nodes = new LinkedHashMap<>();

   /** Makes the node with the id (a node alive with that id is released first). */
   public synchronized EngineNode createNode(final int id, final String name, final String kind)
   {
      final EngineNode old = nodes.remove(id);
      if (old != null)
         old.release();
      final EngineNode node = new EngineNode(id, name, kind);
      nodes.put(id, node);
      return node;
   }
}
