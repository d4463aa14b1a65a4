package com.drarovan.ramona.core;

import com.drarovan.flt.document.core.iface.TrackContext;

/**
 * A document object that is a node of the document tree, possibly within the context of a track.
 */
public abstract class DocumentNode extends DocumentObject {

   protected DocumentNode() {
      this(null);
   }

   protected DocumentNode(final TrackContext trackContext) {
      this.trackContext = trackContext;
   }

   /** The context of the track this node belongs to, or {@code null}. */
   public TrackContext getTrackContext() {
      return trackContext;
   }

   private final TrackContext trackContext;
}
