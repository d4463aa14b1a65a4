package com.drarovan.flt.document.core.master;

import unnamed.AutomationSegment;

/**
 * The automation of one parameter in the document (what an automation lane shows and edits): the target that
 * automation is pasted into.
 */
public interface AutomationNode
{
   /** Whether automation can be copied from and pasted into the node now (it automates a parameter). */
   boolean isEditable();

   /** The node's points in the range of time, as a segment starting at the range's start. */
   AutomationSegment copySegment(double start, double end);

   /**
    * Puts the segment's points into the node at the segment's times; with {@code replace} the points the node had in
    * the segment's range go first, else the segment's points are merged in.
    */
   void pasteSegment(AutomationSegment segment, boolean replace);
}
