package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

/** The ids under which a device's values are stored in presets ("INDEX", say), in order. */
public final class PresetIdList {
   private final List<String> ids = new ArrayList<>();

   private PresetIdList() {
   }

   public static PresetIdList create() {
      return new PresetIdList();
   }

   public void add(final String id) {
      assert unnamed.Checks.check(id != null && !ids.contains(id));
      ids.add(id);
   }

   public int size() {
      return ids.size();
   }
}
