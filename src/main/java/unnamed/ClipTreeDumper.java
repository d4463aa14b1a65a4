/*
 * Turns a window tree into JSON-like text. dump walks the ChildWindow hierarchy depth first and
 * collects each TreeNode. It then writes one object per node, holding the handle from the caller's
 * resolver, visibility, a brief selection description and the properties. Properties are written
 * by dumpProperties, which adds the holder's attributes and its child relations, split into a
 * "fields" array and a "nested" array that recurses for a limited depth. Everything is built in
 * StringBuilders and returned as one string, or null when no TreeNode exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import com.drarovan.ramona.core.ReferenceMember;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectDumper;

public final class ClipTreeDumper
{
   private ClipTreeDumper()
   {
   }

   public static String dump(final ChildWindow root, final ToIntFunction idResolver)
   {
      assert AssertUtil.check(root != null);
      assert AssertUtil.check(idResolver != null);

      final List nodes = new ArrayList();
      collectNodes(root, nodes);

      // A tree without any TreeNode gives null, not an empty array.
      if (nodes.isEmpty())
         return null;

      final StringBuilder out = new StringBuilder(8192);
      out.append("[");

      for (int i = 0; i < nodes.size(); i++)
      {
         // A comma goes before each entry but the first, giving "[\n  {...},\n  {...}\n]".
         if (i > 0)
            out.append(",");

         out.append("\n  ");
         appendNode(out, (TreeNode) nodes.get(i), idResolver);
      }

      out.append("\n]");
      return out.toString();
   }

   private static void collectNodes(final ChildWindow window, final List out)
   {
      // Pre-order: a node is added before its descendants, and a TreeNode's children are still
      // visited, so nested TreeNodes follow their ancestor.
      if (window instanceof TreeNode node)
         out.add(node);

      final List children = window.getChildren();
      for (int i = 0; i < children.size(); i++)
         collectNodes((ChildWindow) children.get(i), out);
   }

   private static void appendNode(final StringBuilder out, final TreeNode node, final ToIntFunction idResolver)
   {
      final AbstractTrackPresenter presenter = node.getPresenter();
      final SelectionTarget properties = node.getProperties();

      out.append("{ ");
      // In every object only the first field is written with true, and each later one with false.
      JsonFields.field(out, true, "handle", idResolver.applyAsInt(node));
      JsonFields.field(out, false, "visible", node.isVisible());

      final String describedSelection = presenter != null ? SelectionDescriber.toJsonBrief(presenter) : null;
      // A missing presenter or description falls back to the text null.
      JsonFields.field(out, false, "inspectedSelection", describedSelection != null ? describedSelection : "null");

      JsonFields.field(out, false, "properties", properties != null ? dumpProperties(properties, 0) : "null");
      out.append(" }");
   }

   private static String dumpProperties(final SelectionTarget targetSelection, final int hierachyLevel)
   {
      final MetadataHolder holder = targetSelection.getHolder();
      final StringBuilder out = new StringBuilder(4096);

      out.append("{ ");
      JsonFields.field(out, true, "id", holder.getManagedId());
      JsonFields.quotedField(out, false, "class", holder.getObjectClass().getName());
      JsonFields.quotedField(out, false, "javaClass", holder.getClass().getSimpleName());
      JsonFields.quotedField(out, false, "description", targetSelection.getDescription());
      JsonFields.field(out, false, "itemCount", targetSelection.getItemCount());

      // The key is left out entirely when the implicit count is zero.
      if (targetSelection.getImplicitItemCount() > 0)
         JsonFields.field(out, false, "implicitItemCount", targetSelection.getImplicitItemCount());

      appendAttributes(out, holder);
      appendChildren(out, targetSelection, holder, hierachyLevel);

      out.append(" }");
      return out.toString();
   }

   private static void appendAttributes(final StringBuilder out, final MetadataHolder holder)
   {
      boolean first = true;
      final List<AttributeDescriptor> properties = holder.getObjectClass().getAttributes();

      for (final AttributeDescriptor property : properties)
      {
         final String key = property.getName();
         // These two names are skipped, so a holder whose only attributes are these gets no
         // "attributes" key at all.
         if (key.equals("managed_object_ID") || key.equals("properties_description"))
            continue;

         // The attributes block opens lazily on the first kept attribute and is closed below only
         // if it was opened.
         if (first)
         {
            JsonFields.field(out, false, "attributes", "{ ");
            first = false;
         }
         else
            out.append(", ");

         out.append(JsonFields.quote(key)).append(": ");
         ObjectDumper.appendValue(out, property.getValue(holder));
      }

      if (!first)
         out.append(" }");
   }

   private static void appendChildren(final StringBuilder out, final SelectionTarget targetSelection, final MetadataHolder holder, final int hierachyLevel)
   {
      // Fields and nested selections are buffered apart, so each group becomes one array however
      // the two kinds interleave across the relations.
      final StringBuilder fields = new StringBuilder(4096);
      final StringBuilder selections = new StringBuilder(4096);
      final List<Owner2> owners = holder.getObjectClass().getChildRelations();

      for (final Owner2 owner : owners)
      {
         final ReferenceMember children = owner.getReferenceList(holder);

         for (int i = 0; i < children.getCount(); i++)
         {
            final MetadataHolder child = (MetadataHolder) children.getElement(i);

            // A FieldValue child goes to fields and skips the nested check. Children that are
            // neither FieldValue nor SelectionTarget are dropped.
            if (child instanceof FieldValue field)
            {
               if (!fields.isEmpty())
                  fields.append(",");

               fields.append("\n    ");
               appendField(fields, owner.getName(), field, targetSelection);
               continue;
            }

            if (child instanceof SelectionTarget nested)
               if (hierachyLevel < 2)
               {
                  if (!selections.isEmpty())
                     selections.append(",");

                  selections.append("\n    { ");
                  JsonFields.quotedField(selections, true, "as", owner.getName());
                  JsonFields.field(selections, false, "properties", dumpProperties(nested, hierachyLevel + 1));
                  selections.append(" }");
               }
         }
      }

      if (!fields.isEmpty())
      {
         JsonFields.field(out, false, "fields", "[");
         out.append(fields).append("\n  ]");
      }

      if (!selections.isEmpty())
      {
         JsonFields.field(out, false, "nested", "[");
         out.append(selections).append("\n  ]");
      }
   }

   private static void appendField(final StringBuilder out, final String owner, final FieldValue field, final SelectionTarget targetSelection)
   {
      final MetadataHolder holder = field.getHolder();

      out.append("{ ");
      JsonFields.quotedField(out, true, "name", owner);
      JsonFields.quotedField(out, false, "class", holder.getObjectClass().getName());
      JsonFields.field(out, false, "isMixed", field.isMixed());
      JsonFields.field(out, false, "isRelevant", field.isRelevant());

      final List<AttributeDescriptor> properties = holder.getObjectClass().getAttributes();

      for (final AttributeDescriptor property : properties)
      {
         final String key = property.getName();
         // Unlike appendAttributes, each kept attribute here is prefixed with a comma, which
         // relies on the four fields written above.
         if (key.equals("managed_object_ID") || key.equals("is_mixed") || key.equals("is_relevant"))
            continue;

         out.append(", ").append(JsonFields.quote(key)).append(": ");
         ObjectDumper.appendValue(out, property.getValue(holder));
      }

      appendRange(out, field, targetSelection);
      out.append(" }");
   }

   private static void appendRange(final StringBuilder out, final FieldValue field, final SelectionTarget targetSelection)
   {
      // A selection with zero items gets no range data.
      if (targetSelection.getItemCount() == 0)
         return;

      // The type checks run in order and only one branch applies. A slot always writes a default,
      // an input writes one only when hasDefault, and a target lists its choice names.
      if (field instanceof SlotValue slot)
      {
         JsonFields.field(out, false, "min", slot.getMin());
         JsonFields.field(out, false, "max", slot.getMax());
         JsonFields.field(out, false, "default", slot.getDefault());
         JsonFields.field(out, false, "isBipolar", slot.isBipolar());
      }
      else if (field instanceof InputBase input)
      {
         JsonFields.field(out, false, "min", input.getMin());
         JsonFields.field(out, false, "max", input.getMax());

         if (input.hasDefault())
            JsonFields.field(out, false, "default", input.getDefault());
      }
      else if (field instanceof TargetBase target)
      {
         final ExternalReference[] choices = target.getChoices();
         // A null choices array adds no key. A null entry inside it passes null to quote.
         if (choices == null)
            return;

         JsonFields.field(out, false, "choices", "[");

         for (int i = 0; i < choices.length; i++)
         {
            if (i > 0)
               out.append(", ");

            final ExternalReference choice = choices[i];
            out.append(JsonFields.quote(choice != null ? choice.getName() : null));
         }

         out.append("]");
      }
   }
}
