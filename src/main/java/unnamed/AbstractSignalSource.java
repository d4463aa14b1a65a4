/*
 * Supplies a signal source that reports SignalInfos.none() for any sink and runs the onBind hook
 * on each bind.
 */
package unnamed;

import com.drarovan.ramona.core.DocumentObject;

public abstract class AbstractSignalSource extends SignalSourceBase {
   @Override
   public SignalInfo signalInfoFor(EventSink sink) {
      return SignalInfos.none();
   }

   @Override
   protected void bind(DocumentObject documentObject, AtomDocument atomDocument) {
      // The base binding runs first, so onBind sees the state super.bind has already set up.
      super.bind(documentObject, atomDocument);
      this.onBind(documentObject, atomDocument);
   }
}
