package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the targets that an edit or a view works on (the parameters of automation lanes, the sources of a
 * resource), each once, in the order they were added.
 */
public class TargetCollector {

   private final List<Object> targets = new ArrayList<>();

   public TargetCollector() {
   }

   public static TargetCollector create() {
      return new TargetCollector();
   }

   /** Adds the target unless it is there already (null is skipped). */
   public void add(final Object target) {
      if (target != null && !targets.contains(target)) {
         targets.add(target);
      }
   }

   public List<Object> getTargets() {
      return Collections.unmodifiableList(targets);
   }

   public int size() {
      return targets.size();
   }
}
