package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

public interface GraphElement extends GraphItem, MetadataTarget {

   /** Whether the resource can no longer be used (its device is gone). */
   boolean isInvalid();

   ResourceState getState();

   /** What holds the content chosen for the resource. */
   ContentHolder getData();

   TrackContext getContext();

   /** Opens an editor session on the resource. */
   Session openSession();

   /** Opens the resource for changes. */
   void begin();

   /** Ends the changes opened with {@link #begin()}. */
   void end();

   /** The sample the resource holds, or null. */
   Sample getSampleResource();

   /** Empties the resource (the sampler's "clear" operation). */
   void ensureAnalyzedAmplitudeEnvelopeAvailable();

   /** Converts the resource to a single sample. */
   void isAnalyzedOnsetsAvailable();

   /** Converts the resource to a multisample. */
   void useAnalyzedRootF0();

   /** Converts the resource to a sliced sample. */
   void isAnalyzedBpmAvailable();
}
