package com.drarovan.ramona.core;

import com.drarovan.flt.document.core.iface.DocumentTrack;

/**
 * A document node within a track, under another name (see {@link DocumentNode}); its track context is the track.
 */
public abstract class BaseNode extends DocumentNode {

   protected BaseNode() {
   }

   protected BaseNode(final DocumentTrack track) {
      super(track);
   }
}
