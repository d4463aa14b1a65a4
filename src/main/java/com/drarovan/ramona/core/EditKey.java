package com.drarovan.ramona.core;

/**
 * Identifies an edit for the undo history: consecutive edits with keys that merge become one undo step.
 */
public interface EditKey {

   /**
    * Merges this key with the key of the previous edit.
    *
    * @return The key of the merged edit, or {@code null} if the edits stay separate.
    */
   EditKey merge(EditKey previousKey, MetadataHolder self, MetadataHolder other);

   /** Keys of higher priority name the merged edit. */
   int getPriority();

   /** The name of the edit as the undo history shows it. */
   String getName();
}
