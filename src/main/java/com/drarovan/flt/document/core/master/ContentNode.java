package com.drarovan.flt.document.core.master;

/**
 * A node of a track's content (what a track item holds as its content node, and what a track mapping maps).
 */
public interface ContentNode {
}
