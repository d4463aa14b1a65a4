package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.Engine;

/** What the document of a model object is doing. */
public final class DocumentState
{
   private DocumentState()
   {
   }

   /** Whether the object's document is being read (its objects are restored, not edited). */
   public static boolean isRestoring(final DocumentObject object)
   {
      final Engine engine = object.getEngine();
      return engine != null && engine.getDocument() instanceof EventSink document && document.isLoading();
   }
}
