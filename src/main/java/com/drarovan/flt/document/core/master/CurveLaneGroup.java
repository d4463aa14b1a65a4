package com.drarovan.flt.document.core.master;

import java.util.List;

/** The automation curve lanes of a curve container, in order. */
public interface CurveLaneGroup {

   /** The lanes ({@code CurveLane}s). */
   List getLanes();
}
