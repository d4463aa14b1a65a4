package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The base of shared signal sources: bound to the document object that owns the signal and the atom document that
 * computes it, and describing the signal it gives to each reader.
 */
public abstract class SignalSourceBase implements SignalSource {
   private DocumentObject owner;
   private AtomDocument atomDocument;

   protected SignalSourceBase() {
   }

   /** What the source gives to the reader in {@code sink}. */
   public abstract SignalInfo signalInfoFor(EventSink sink);

   /** Binds the source to its owner and atom document. */
   protected void bind(final DocumentObject documentObject, final AtomDocument atomDocument) {
      this.owner = documentObject;
      this.atomDocument = atomDocument;
   }

   /** Called after binding; sources that prepare state override it. */
   protected void onBind(final DocumentObject documentObject, final AtomDocument atomDocument) {
   }
}
