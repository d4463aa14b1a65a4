package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.BreakpointSelection;

/**
 * A document whose automation points are edited (selected, moved): the kind of selection its points are, and the
 * selections of points that its edits work on.
 */
public abstract class AutomationDocument extends DocumentBase implements DocumentSelectionKind, DocumentAccess
{
   protected AutomationDocument()
   {
   }

   /** The selection of the items: points (under their lanes), and lanes (with all their points). */
   public BreakpointSelection createSelection(final List items)
   {
      return BreakpointSelection.of(items);
   }

   @Override
   public String getId()
   {
      return "automation";
   }

   @Override
   public Object getSingleItemName()
   {
      return "automation point";
   }

   @Override
   public Object getPluralItemName()
   {
      return "automation points";
   }
}
