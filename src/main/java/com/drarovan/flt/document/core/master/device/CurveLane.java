package com.drarovan.flt.document.core.master.device;

import java.util.List;

import com.drarovan.flt.document.core.master.Envelope;
import com.drarovan.flt.document.core.master.XmlFormatException;

/** An automation curve lane: sections, each driving a referenced value over a time span. */
public interface CurveLane {

   /** The sections ({@link CurveSection}s), in time order. */
   List getSections();

   /** Adds a section that drives the referenced value from start to end (beats). */
   void addSection(XmlFormatException target, double start, double end, int options, Envelope envelope);
}
