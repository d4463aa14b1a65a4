package unnamed;

import com.drarovan.flt.document.core.master.AutomationNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Automation that a copy put on the clipboard: for each copied lane (node) its points in the copied range of time,
 * as a segment starting at 0. A paste as a copy gives the points as they were copied; a paste as an alias reads them
 * again from the copied lane, as it is now.
 */
public final class AutomationClipboardContent implements ClipboardSource
{
   private final List<AutomationNode> sources = new ArrayList<>();
   private final List<AutomationSegment> entries = new ArrayList<>();
   private final double start;
   private final double end;

   /** Copies the automation of the nodes in the range of time. */
   public AutomationClipboardContent(final List<? extends AutomationNode> nodes, final double start, final double end)
   {
      assert Checks.check(!nodes.isEmpty());
      assert Checks.check(end > start);
      this.start = start;
      this.end = end;
      for (final AutomationNode node : nodes)
      {
         assert Checks.check(node.isEditable());
         sources.add(node);
         entries.add(node.copySegment(start, end).movedTo(0));
      }
   }

   /** The visitor that pastes this content at insertion points of automation and clips. */
   public InsertionVisitor getPasteVisitor()
   {
      return new ClipboardPasteVisitor(this);
   }

   public ClipboardSource getClipboardSource()
   {
      return this;
   }

   @Override
   public boolean isValid()
   {
      return !entries.isEmpty();
   }

   /** The number of copied lanes. */
   public int getEntryCount()
   {
      return entries.size();
   }

   /** The points copied from the lane at the index. */
   public AutomationSegment getEntry(final int index)
   {
      return entries.get(index);
   }

   /** The length of the copied range of time: pasted automation repeats at this period. */
   public double useAnalyzedBpm()
   {
      return end - start;
   }

   /** Whether the content can be pasted into the node: the node takes automation now. */
   public boolean supports(final AutomationNode node)
   {
      return node != null && node.isEditable() && isValid();
   }

   /**
    * The segment to paste into the node: the one copied from it, or the only one when it was copied from elsewhere;
    * null when the node takes none, or several lanes were copied and none from it.
    */
   public AutomationSegment getSegment(final AutomationNode node, final PasteMode mode)
   {
      if (!supports(node))
         return null;
      int index = sources.indexOf(node);
      if (index < 0)
      {
         if (entries.size() != 1)
            return null;
         index = 0;
      }
      final AutomationNode source = sources.get(index);
      if (mode == PasteMode.ALIAS && source.isEditable())
         return source.copySegment(start, end).movedTo(0);
      return entries.get(index);
   }

   /**
    * Pastes into the node at the time; when the end lies after it, the content is repeated or cut to fill the time
    * up to the end. False when the node takes none of the content.
    */
   boolean pasteInto(final AutomationNode node, final PasteMode mode, final double time, final double endTime)
   {
      AutomationSegment segment = getSegment(node, mode);
      if (segment != null && endTime > time)
         segment = segment.withLength(endTime - time, useAnalyzedBpm());
      if (segment == null)
         return false;
      node.pasteSegment(segment.movedTo(time), true);
      return true;
   }

   @Override
   public String toString()
   {
      return "AutomationClipboardContent[" + start + ".." + end + ", " + entries.size() + " lanes]";
   }
}
