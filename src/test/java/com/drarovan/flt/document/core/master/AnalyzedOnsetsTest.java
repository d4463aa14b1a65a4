/*
 * Builds a MaxSegmentTree from onset times and values and checks that its class descriptor is the
 * AnalyzedOnsets singleton. It also checks that the onset-times field read through the descriptor
 * holds the given times. A copy made by ObjectCopier must have its own times object, yet be the
 * same as the original and answer a query alike.
 */
package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.ObjectCopier;

/** The generated class descriptor of onset data reads and writes its records' fields through its switch over ids. */
class AnalyzedOnsetsTest {

   @Test
   void descriptorReadsTheRecordsFieldsAndCopiesThem() {
      final MaxSegmentTree tree = MaxSegmentTree.fromArrays(new double[] {0.5, 1.5, 3.0}, new double[] {0.2, 0.9, 0.4});
      assertSame(AnalyzedOnsets.INSTANCE, tree.getObjectClass());
      final DoubleArrays times = (DoubleArrays) AnalyzedOnsets.INSTANCE.onsetTimes().getTarget(tree);
      assertArrayEquals(new double[] {0.5, 1.5, 3.0}, times.values());
      final MaxSegmentTree copy = ObjectCopier.getInstance().copy(tree);
      assertNotSame(tree.getOnsetTimes(), copy.getOnsetTimes());
      assertTrue(copy.sameAs(tree));
      assertEquals(1.5, copy.query(1.4));
   }
}
