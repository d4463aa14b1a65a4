package com.drarovan.flt.document.core.master;

/**
 * A track of a shape tree (it holds shapes along time).
 */
public interface ShapeTrack extends ShapeElement {
}
