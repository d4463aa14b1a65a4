/*
 * Filter response kinds. LP5 and HP5 are declared last, so ordinal order is not numeric order.
 */
package com.drarovan.flt.document.core.master.device.conversion;

enum FilterSlope {
   LP1,
   LP2,
   LP3,
   LP4,
   LP6,
   LP8,
   BP2,
   BP4,
   BP6,
   BP8,
   HP1,
   HP2,
   HP3,
   HP4,
   HP6,
   HP8,
   PEAK,
   NOTCH,
   HP2_LP1,
   HP1_LP2,
   HP1_LP3,
   LP5,
   HP5;
}
