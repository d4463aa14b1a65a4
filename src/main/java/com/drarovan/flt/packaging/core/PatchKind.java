package com.drarovan.flt.packaging.core;

/** The kind of a nested patch in a modular device: plain, or a feedback patch whose inner connections may be broken to avoid a cycle. */
public enum PatchKind {
   PLAIN,
   /**
    * Marks a patch whose inner connections may be broken to avoid a cycle.
    */
   FEEDBACK
}
