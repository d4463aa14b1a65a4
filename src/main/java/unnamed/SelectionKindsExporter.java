package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The inventory of the document's selection kinds, as JSON: each kind with its id, category, item names, class and
 * the capabilities it supports. Kinds register themselves when they are made. Also the JSON helpers the selection
 * descriptions share.
 */
public final class SelectionKindsExporter
{
   private static final Set<DocumentSelectionKind> kinds = new LinkedHashSet<>();

   private SelectionKindsExporter()
   {
   }

   /** Adds a kind to the inventory; a kind registered twice is listed once. */
   public static void register(final DocumentSelectionKind kind)
   {
      assert Checks.check(kind != null);
      synchronized(kinds)
      {
         kinds.add(kind);
      }
   }

   /** The registered kinds, ordered by id. */
   public static List<DocumentSelectionKind> getKinds()
   {
      final List<DocumentSelectionKind> result;
      synchronized(kinds)
      {
         result = new ArrayList<>(kinds);
      }
      result.sort(Comparator.comparing(kind -> String.valueOf(kind.getId())));
      return result;
   }

   /** The inventory: { "count": n, "selectionKinds": [ { "id", "category", ..., "supports" } ] }. */
   public static String exportSelectionKinds()
   {
      final List<DocumentSelectionKind> all = getKinds();
      final StringBuilder sb = new StringBuilder(256 + 256 * all.size());
      sb.append("{ ");
      Json.appendValue(sb, true, "count", all.size());
      Json.appendValue(sb, false, "selectionKinds", "[");
      for(int i = 0; i < all.size(); i++)
      {
         final DocumentSelectionKind kind = all.get(i);
         sb.append(i > 0 ? ",\n  " : "\n  ");
         sb.append("{ ");
         Json.appendString(sb, true, "id", kind.getId());
         Json.appendString(sb, false, "category", getCategory(kind));
         Json.appendString(sb, false, "singleItemName", toText(kind.getSingleItemName()));
         Json.appendString(sb, false, "pluralItemName", toText(kind.getPluralItemName()));
         Json.appendString(sb, false, "documentClass", kind.getClass().getName());
         sb.append(", \"supports\": ");
         appendSupportedFlags(sb, kind, DocumentSelectionKind.class);
         sb.append(" }");
      }
      sb.append(all.isEmpty() ? "]" : "\n]");
      sb.append(" }");
      return sb.toString();
   }

   /** The text as a JSON string, or null. */
   public static String quoteJson(final String text)
   {
      return Json.quote(text);
   }

   /** An item name as text: names may be localizable texts, which read as their text. */
   public static String toText(final Object name)
   {
      return name != null ? name.toString() : null;
   }

   /**
    * The category of a kind: the most specific interface extending {@link DocumentSelectionKind} that its class
    * implements (e.g. a time range kind), or its class's simple name when it implements none.
    */
   public static String getCategory(final DocumentSelectionKind kind)
   {
      assert Checks.check(kind != null);
      Class<?> best = null;
      for(final Class<?> type : interfacesOf(kind.getClass()))
      {
         if(type != DocumentSelectionKind.class && DocumentSelectionKind.class.isAssignableFrom(type)
            && (best == null || best.isAssignableFrom(type)))
            best = type;
      }
      return best != null ? best.getSimpleName() : kind.getClass().getSimpleName();
   }

   /**
    * Appends the capabilities the object supports, as a JSON array of names: every interface it implements that
    * extends one of the given families (the families themselves not counted), sorted.
    */
   public static void appendSupportedFlags(final StringBuilder sb, final Object object, final Class<?>... families)
   {
      final Set<String> supported = new TreeSet<>();
      if(object != null)
      {
         for(final Class<?> type : interfacesOf(object.getClass()))
         {
            for(final Class<?> family : families)
            {
               if(type != family && family.isAssignableFrom(type))
               {
                  supported.add(type.getSimpleName());
                  break;
               }
            }
         }
      }
      sb.append('[');
      boolean first = true;
      for(final String name : supported)
      {
         if(!first)
            sb.append(", ");
         first = false;
         sb.append(quoteJson(name));
      }
      sb.append(']');
   }

   /** Every interface the class implements, directly or through its superclasses and superinterfaces. */
   private static Set<Class<?>> interfacesOf(final Class<?> type)
   {
      final Set<Class<?>> result = new LinkedHashSet<>();
      for(Class<?> c = type; c != null; c = c.getSuperclass())
         collect(c.getInterfaces(), result);
      return result;
   }

   private static void collect(final Class<?>[] interfaces, final Set<Class<?>> result)
   {
      for(final Class<?> type : interfaces)
      {
         if(result.add(type))
            collect(type.getInterfaces(), result);
      }
   }
}
