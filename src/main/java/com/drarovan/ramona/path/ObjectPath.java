package com.drarovan.ramona.path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.MemberDescriptor;

/**
 * The path of an object: the chain of relations (and list indices) from the root object down to it.
 */
public final class ObjectPath extends Path {

   /** One step: the relation of the parent that holds the object, and the index in it (-1 for a single reference). */
   public record Step(String relation, int index) {
      @Override
      public String toString() {
         return index < 0 ? relation : relation + "[" + index + "]";
      }
   }

   public static final ObjectPath ROOT = new ObjectPath(List.of());

   public ObjectPath(final List<Step> steps) {
      this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
   }

   /** The path of the given object, computed from its parents. */
   public static ObjectPath of(final MetadataHolder object) {
      final List<Step> steps = new ArrayList<>();
      for (MetadataHolder o = object; o != null && o.getParent() != null; o = o.getParent()) {
         final MemberDescriptor relation = o.getParentRelation();
         steps.add(0, new Step(relation == null ? "?" : relation.getName(), o.getIndexInParent()));
      }
      return steps.isEmpty() ? ROOT : new ObjectPath(steps);
   }

   /** Parses the text form written by {@link #toString()}. */
   public static ObjectPath parse(final String text) {
      final List<Step> steps = new ArrayList<>();
      for (final String part : text.split("/")) {
         if (part.isEmpty()) {
            continue;
         }
         final int bracket = part.indexOf('[');
         if (bracket > 0 && part.endsWith("]")) {
            steps.add(new Step(part.substring(0, bracket), Integer.parseInt(part.substring(bracket + 1, part.length() - 1))));
         } else {
            steps.add(new Step(part, -1));
         }
      }
      return new ObjectPath(steps);
   }

   public List<Step> getSteps() {
      return steps;
   }

   public ObjectPath child(final String relation, final int index) {
      final List<Step> result = new ArrayList<>(steps);
      result.add(new Step(relation, index));
      return new ObjectPath(result);
   }

   /** The object at this path below the start object (a model object), which must be of the given type. */
   public <T> T lookup(final Object start, final Class<T> type) throws PathLookupException {
      if (!(start instanceof final MetadataHolder root)) {
         throw new PathLookupException("no model object to look up " + this + " in");
      }
      final MetadataHolder result = resolve(root);
      if (!type.isInstance(result)) {
         throw new PathLookupException("object at " + this + " is not a " + type.getSimpleName());
      }
      return type.cast(result);
   }

   @Override
   public MetadataHolder resolve(final MetadataHolder root) throws PathLookupException {
      MetadataHolder current = root;
      for (final Step step : steps) {
         final MetadataHolder next = current.findChild(step.relation(), step.index());
         if (next == null) {
            throw new PathLookupException("no object at " + step + " of " + this);
         }
         current = next;
      }
      return current;
   }

   @Override
   public String toString() {
      if (steps.isEmpty()) {
         return "/";
      }
      final StringBuilder result = new StringBuilder();
      for (final Step step : steps) {
         result.append('/').append(step);
      }
      return result.toString();
   }

   private final List<Step> steps;
}
