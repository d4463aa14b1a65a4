/*
 * Describes a paste target in a clip editor's automation: an automation node plus a selection,
 * where equal start and end mean a single time. It plugs into the insertion-point double dispatch.
 * visitorType names AutomationInsertionPointVisitor, and dispatch casts the generic visitor to
 * that type and calls its clip-editor method, so a visitor of another type fails at the cast.
 * Drops are allowed only while the node reports itself editable.
 */
package com.drarovan.flt.document.core.iface.clipboard.automation;

import com.drarovan.flt.document.core.master.AutomationNode;

import unnamed.Checks;
import unnamed.InsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** A paste into the automation a clip editor shows, over its time selection (start and end the same: at a time). */
public class ClipEditorAutomationInsertionPoint extends InsertionPoint
{
   private final AutomationNode target;
   private final double selectionStart;
   private final double selectionEnd;

   public ClipEditorAutomationInsertionPoint(final AutomationNode target, final double selectionStart,
      final double selectionEnd)
   {
      assert Checks.check(target != null);
      this.target = target;
      this.selectionStart = selectionStart;
      this.selectionEnd = selectionEnd;
   }

   /** The automation pasted into. */
   public AutomationNode getTarget()
   {
      return target;
   }

   public double getSelectionStart()
   {
      return selectionStart;
   }

   public double getSelectionEnd()
   {
      return selectionEnd;
   }

   @Override
   public Class visitorType()
   {
      return AutomationInsertionPointVisitor.class;
   }

   @Override
   public boolean isDropAllowed()
   {
      return target.isEditable();
   }

   @Override
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      return ((AutomationInsertionPointVisitor) visitor).visitClipEditorAutomation(this, modifiers);
   }

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      final ClipEditorAutomationInsertionPoint other = (ClipEditorAutomationInsertionPoint) anotherPoint;
      // The node is compared by identity and the selection times exactly with ==, so 2.0 and
      // 2.0000001 give different points.
      return target == other.target && selectionStart == other.selectionStart && selectionEnd == other.selectionEnd;
   }

   @Override
   protected String describe()
   {
      return "selection=" + selectionStart + ".." + selectionEnd;
   }
}
