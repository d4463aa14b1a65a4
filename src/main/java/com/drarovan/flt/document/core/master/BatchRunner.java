package com.drarovan.flt.document.core.master;

import java.util.List;

import unnamed.Checks;
import unnamed.ObjectUtil;

/**
 * Runs one piece of work for a batch of model objects (e.g. removing several devices) as a single transaction, so
 * that the objects change together and are undone together.
 */
public final class BatchRunner {
   private BatchRunner() {
   }

   public static void run(final List items, final Runnable work) {
      assert Checks.check(items != null && work != null);
      ObjectUtil.beginTransaction();
      try {
         work.run();
      } finally {
         ObjectUtil.endTransaction();
      }
   }
}
