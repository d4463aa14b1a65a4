package com.drarovan.ramona.core;

import java.lang.reflect.Array;
import java.util.Locale;
import java.util.UUID;

import unnamed.Assertions;
import unnamed.AttributeDescriptor;
import unnamed.ObjectListParameter;
import unnamed.Owner2;
import unnamed.PaintColor;
import unnamed.ReferenceStrength;

/**
 * Utility class that dumps the object tree of a managed object.
 * 
 */
public final class ObjectDumper {
   private ObjectDumper() {}

   /**
    * Dumps the specified object tree. The resulting string contains lightweight JSON formatted data for easy consumption in external tools.
    * <p>
    * Notice that the dumping mechanism is not very rigorous regarding the JSON specification but sufficient for easy data inspection. Strings
    * may get elided or quoted improperly.
    * 
    * @param object The object to dump.
    * @param maxDepth The depth below which child objects are only counted.
    * @param flags Which attributes of the objects are dumped.
    * @return A JSON-like string encoding the object tree structure.
    */
   public static String dump(final ManagedObject object, final int maxDepth, final DumpMode flags) {
      assert Assertions.check(object != null);
      assert object.isAttached();

      final StringBuilder result = new StringBuilder(65536);

      appendObject(result, object, null, -1, 0, maxDepth, flags);

      return result.toString();
   }

   /**
    * Searches the object tree for the specified query.
    * <p>
    * Search results are returned as plain JSON data including matching instances and the total number of results. At most <code>limit</code> matches
    * will get returned.
    * 
    * @param object The root of the object tree to search.
    * @param query The query string.
    * @param limit The maximum number of result to report.
    * @return A JSON string encoding the search result.
    */
   public static String search(final ManagedObject object, final String query, final int limit) {
      assert Assertions.check(object != null);
      assert Assertions.check(query != null);
      assert object.isAttached();

      final String match = query.toLowerCase(Locale.ROOT);

      final StringBuilder result = new StringBuilder(4096);

      // Get total number of matches first:
      final StringBuilder objects = new StringBuilder(4096);
      final int matchCount = appendMatches(objects, object, match, limit, 0);

      result.append("{ ");
      appendField(result, true, "matches", Long.toString(matchCount));
      appendField(result, false, "reported", Long.toString(Math.min(matchCount, limit)));
      if (matchCount > limit) {
         appendField(result, false, "limitReached", "true");
      }
      appendField(result, false, "objects", "[");
      result.append(objects);
      result.append("\n");
      result.append("] }");

      return result.toString();
   }

   private static int appendMatches(final StringBuilder output, final ManagedObject object, final String match, final int limit,
         final int matchCount) {
      int result = matchCount;
      // Does the text match the object's class descriptor name or Java class name?
      if (matchesName(object, match)) {
         if (result < limit) {
            // Append match to result:
            if (result > 0) {
               output.append(",");
            }
            output.append("\n  { ");
            appendField(output, true, "id", Long.toString(object.getId()));
            appendQuotedField(output, false, "class", object.getObjectClass().getClassName());
            appendQuotedField(output, false, "javaClass", object.getClass().getSimpleName());
            appendQuotedField(output, false, "path", object.getPathString());
            output.append(" }");
         }
         ++result;
      }
      // Continue searching the children:
      for (final ManagedObject child : object.getChildren(null)) {
         result = appendMatches(output, child, match, limit, result);
      }
      return result;
   }

   private static boolean matchesName(final ManagedObject object, final String match) {
      return object.getObjectClass().getClassName().toLowerCase(Locale.ROOT).contains(match)
            || object.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains(match);
   }

   private static void appendObject(final StringBuilder output, final ManagedObject object,
         final Owner2 ownerRelation, final int arrayIndex, final int depth, final int maxDepth,
         final DumpMode flags) {
      appendIndent(output, depth);
      output.append("{ ");
      appendField(output, true, "id", Long.toString(object.getId()));
      appendQuotedField(output, false, "class", object.getObjectClass().getClassName());
      appendQuotedField(output, false, "javaClass", object.getClass().getSimpleName());
      if (ownerRelation != null) {
         // Append the relationship to the owner:
         appendQuotedField(output, false, "relationship", ownerRelation.getName());
         if (arrayIndex >= 0) {
            // Part of a list of objects. Append the array index:
            appendField(output, false, "index", Long.toString(arrayIndex));
         }
      } else {
         // No owner relationship given: append the object's path.
         appendQuotedField(output, false, "path", object.getPathString());
      }
      if (flags != DumpMode.NONE) {
         appendAttributes(output, object, flags);
      }
      appendReferences(output, object);
      appendChildren(output, object, depth, maxDepth, flags);
      output.append(" }");
   }

   private static void appendAttributes(final StringBuilder output, final ManagedObject object,
         final DumpMode flags) {
      boolean first = true;
      for (final AttributeDescriptor attribute : object.getObjectClass().getAttributes()) {
         // skip managed_object_ID attribute.
         if (attribute.getName().equals("managed_object_ID")) {
            continue;
         }
         if (flags != DumpMode.CHANGED || !attribute.hasDefaultValue() || !attribute.isDefaultValue(object)) {
            if (first) {
               appendField(output, false, "attributes", "{ ");
               first = false;
            } else {
               output.append(", ");
            }
            output.append(quote(attribute.getName()));
            output.append(": ");
            appendValue(output, attribute.getValue(object));
         }
      }
      if (!first) {
         output.append(" }");
      }
   }

   private static void appendReferences(final StringBuilder output, final ManagedObject object) {
      boolean first = true;
      for (final Owner2 reference : object.getObjectClass().getReferences()) {
         if (reference.getStrength() == ReferenceStrength.STRONG) {
            continue; // skip strong references.
         }
         final ReferenceMember list = reference.getReferenceList(object);
         final int count = list.getCount();
         if (count == 0) {
            continue;
         }
         if (first) {
            appendField(output, false, "references", "{ ");
            first = false;
         } else {
            output.append(", ");
         }
         output.append(quote(reference.getName()));
         output.append(": [");
         final int referencesToDump = 8;
         for (int i = 0; i < count && i < referencesToDump; ++i) {
            final ManagedObject referencedObject = (ManagedObject) list.getElement(i);
            if (i > 0) {
               output.append(", ");
            }
            output.append("{ ");
            appendField(output, true, "id", Long.toString(referencedObject.getId()));
            appendQuotedField(output, false, "class", referencedObject.getObjectClass().getClassName());
            output.append(" }");
         }
         output.append("]");
         if (count > referencesToDump) {
            // Indicate number of truncated references:
            output.append(", ").append(quote(reference.getName() + "Elided")).append(": ")
                  .append(count - referencesToDump);
         }
      }
      if (!first) {
         output.append(" }");
      }
   }

   private static void appendChildren(final StringBuilder output, final ManagedObject object,
         final int depth, final int maxDepth, final DumpMode flags) {
      if (depth >= maxDepth) {
         final int childElided = countChildren(object);
         if (childElided > 0) {
            appendField(output, false, "elidedChildren", Long.toString(childElided));
         }
         return; // exceeded maximum dump depth. Skip child objects.
      }
      boolean first = true;
      for (final Owner2 relation : object.getObjectClass().getChildRelations()) {
         final ReferenceMember list = relation.getReferenceList(object);
         final int subObjectCount = list.getCount();
         final boolean isList = relation instanceof ObjectListParameter;
         for (int i = 0; i < subObjectCount; ++i) {
            if (first) {
               appendField(output, false, "children", "[\n");
               first = false;
            } else {
               output.append(",\n");
            }
            final ManagedObject subObject = (ManagedObject) list.getElement(i);
            appendObject(output, subObject, relation, isList ? i : -1, depth + 1, maxDepth, flags);
         }
      }
      if (!first) {
         output.append("\n");
         appendIndent(output, depth);
         output.append("]");
      }
   }

   private static int countChildren(final ManagedObject object) {
      int result = 0;
      for (final Owner2 relation : object.getObjectClass().getChildRelations()) {
         result += relation.getReferenceList(object).getCount();
      }
      return result;
   }

   public static void appendValue(final StringBuilder output, final Object value) {
      if (value == null) {
         output.append("null");
      } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
         // Dump booleans and integer types as-is:
         output.append(value);
      } else if (value instanceof Number) {
         // For other numeral types, use floating point representation (JSON does
         // not have a separate integer representation type):
         appendNumber(output, ((Number) value).doubleValue());
      } else if (value instanceof ExternalReference) {
         // Dump external references by name:
         output.append(quote(((ExternalReference) value).getName()));
      } else if (value instanceof PaintColor) {
         // Dump the color as a string value:
         output.append(quote("#" + ((PaintColor) value).toHexString()));
      } else if (value instanceof UUID) {
         // Dump the UUID as a string:
         output.append(quote(value.toString()));
      } else if (value instanceof String) {
         // String value need proper escaping and/or truncation:
         output.append(quote(truncate((String) value)));
      } else if (value.getClass().isArray()) {
         // For arrays, dump the length and the values (if the array is not too big)
         appendArray(output, value);
      } else {
         // For anything else, dump the string representation (again truncation may be necessary):
         output.append(quote(truncate(String.valueOf(value))));
      }
   }

   private static void appendNumber(final StringBuilder output, final double value) {
      if (Double.isFinite(value)) {
         output.append(value);
      } else {
         // Output non-finite numeric types (NaN, Infinity) as strings:
         output.append(quote(Double.toString(value)));
      }
   }

   private static void appendArray(final StringBuilder output, final Object array) {
      final int elementCount = Array.getLength(array);

      output.append("{ ");
      appendField(output, true, "length", Long.toString(elementCount));

      // Only output the values if they are few and not an array of bytes:
      if (elementCount > 0 && elementCount <= 8 && !(array instanceof byte[])) {
         appendField(output, false, "values", "[");
         for (int i = 0; i < elementCount; ++i) {
            if (i > 0) {
               output.append(", ");
            }
            appendValue(output, Array.get(array, i));
         }
         output.append("]");
      }
      output.append(" }");
   }

   private static String truncate(final String input) {
      final int maxlen = 200;
      return input.length() <= maxlen ? input
            : input.substring(0, maxlen) + "\u2026 (" + input.length() + " characters)";
   }

   private static void appendIndent(final StringBuilder output, final int depth) {
      output.append("  ".repeat(depth + 1));
   }

   private static void appendField(final StringBuilder output, final boolean flag,
         final String name, final String value) {
      if (!flag) {
         output.append(", ");
      }
      output.append(quote(name));
      output.append(": ");
      output.append(value);
   }

   private static void appendQuotedField(final StringBuilder output, final boolean flag,
         final String name, final String value) {
      appendField(output, flag, name, quote(value));
   }

   private static String quote(final String input) {
      if (input == null) {
         return "null";
      }
      final StringBuilder output = new StringBuilder(input.length() + 2);

      output.append('"');
      for (int i = 0; i < input.length(); ++i) {
         final char c = input.charAt(i);
         switch (c) {
         case '"':
            output.append("\\\"");
            break;
         case '\\':
            output.append("\\\\");
            break;
         case '\n':
            output.append("\\n");
            break;
         case '\r':
            output.append("\\r");
            break;
         case '\t':
            output.append("\\t");
            break;
         default:
            if (c < ' ') {
               output.append(String.format("\\u%04x", (int) c));
            } else {
               output.append(c);
            }
         }
      }
      output.append('"');
      return output.toString();
   }
}
