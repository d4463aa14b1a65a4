package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A task of a rendering job (rendering audio to a file, say) as an object of the model: the engine works through
 * them and reports back on them. Its class descriptor is an {@link AbstractRenderingTask}.
 */
public abstract class RenderingNode extends DocumentObject {
   /** The value the engine keeps for the task beside its own members (member 4084). */
   int auxiliaryValue;

   protected RenderingNode() {
   }

   /** The id of the task object (member 14). */
   public int getBaseValue() {
      return getId();
   }

   public int getAuxiliaryValue() {
      return auxiliaryValue;
   }
}
