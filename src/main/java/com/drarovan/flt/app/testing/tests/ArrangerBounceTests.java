/*
 * Plugs the arranger into the shared bounce tests by supplying the request they render: an
 * ArrangerBounceRequest built with the project's export settings.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;

import java.io.File;

import unnamed.ArrangerBounceRequest;
import unnamed.BounceContext;
import unnamed.FixedPoint20;
import unnamed.SampleClip;

/**
 * This test runs the bounce tests on the Arranger.
 */
@TestCategory(category = "Unreliable")
public class ArrangerBounceTests extends BounceTests {

   @Override
   protected SampleClip createBounceRequest(
       final BounceContext bounceContext,
       final double start,
       final double length,
       final File resultFile
   ) {
      final var settings = bounceContext.getProject().getExporter().getSettings();
      // The end is start plus length passed through FixedPoint20.quantize, so start 1.0 and length
      // 3.0 give quantize(4.0).
      return new ArrangerBounceRequest(
          bounceContext, start, FixedPoint20.quantize(start + length), settings, resultFile);
   }
}
