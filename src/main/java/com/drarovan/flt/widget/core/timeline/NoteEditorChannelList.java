package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;
import unnamed.Detail;
import unnamed.ValueContext;
import unnamed.ValueListener3;

/**
 * The widget that {@link NoteEditorChannelListWidget} describes: the list of the channels of a note editor, for the
 * top-level sequence it shows. It knows whether the selection is focused in it, and whether it can be hit by the
 * pointer. Its flags (visible 7600, shown 7601, hittable 7602, selection focused 10011) notify their listeners when
 * they change.
 */
public class NoteEditorChannelList extends AbstractWidget2
{
   private static final int VISIBLE = 7600;
   private static final int SHOWN = 7601;
   private static final int HITTABLE = 7602;
   private static final int SELECTION_FOCUSED = 10011;

   boolean selectionFocused;
   Detail topLevelSequence;
   private boolean hittable = true;

   public NoteEditorChannelList()
   {
   }

   public Detail getTopLevelSequence()
   {
      return topLevelSequence;
   }

   // ---- selection focused

   public boolean isSelectionFocused()
   {
      return selectionFocused;
   }

   /** Sets the flag as a document sets it up, without notifying. */
   public void initSelectionFocused(final boolean value)
   {
      selectionFocused = value;
   }

   public void setSelectionFocused(final boolean value)
   {
      final boolean old = selectionFocused;
      selectionFocused = value;
      changed(SELECTION_FOCUSED, old, value);
   }

   public void setSelectionFocusedListener(final ValueListener3 listener)
   {
      toggleListener(SELECTION_FOCUSED, listener);
   }

   public void bindSelectionFocusedListener(final ValueListener3 listener)
   {
      toggleListener(SELECTION_FOCUSED, listener);
   }

   // ---- hittable

   /** Whether the pointer can hit the list. */
   public boolean isHittable()
   {
      return hittable;
   }

   public void setHittable(final boolean value)
   {
      final boolean old = hittable;
      hittable = value;
      changed(HITTABLE, old, value);
   }

   public void setHittableListener(final ValueListener3 listener)
   {
      toggleListener(HITTABLE, listener);
   }

   public void bindHittableListener(final ValueListener3 listener)
   {
      toggleListener(HITTABLE, listener);
   }

   // ---- visible and shown (the widget's own flags)

   @Override
   public void setVisible(final boolean value)
   {
      final boolean old = isVisible();
      super.setVisible(value);
      changed(VISIBLE, old, isVisible());
   }

   public void setVisibleListener(final ValueListener3 listener)
   {
      toggleListener(VISIBLE, listener);
   }

   public void bindVisibleListener(final ValueListener3 listener)
   {
      toggleListener(VISIBLE, listener);
   }

   public void setShownListener(final ValueListener3 listener)
   {
      toggleListener(SHOWN, listener);
   }

   public void bindShownListener(final ValueListener3 listener)
   {
      toggleListener(SHOWN, listener);
   }

   // ----

   private void changed(final int memberId, final boolean old, final boolean value)
   {
      if (old != value)
         fireMemberChanged(memberId, new ValueContext(this, NoteEditorChannelListWidget.INSTANCE.getMember(memberId),
            old, value));
   }

   /** For the listener accessor pairs whose direction the name does not tell: adds one that is not there, else removes it. */
   private void toggleListener(final int memberId, final ValueListener3 listener)
   {
      assert listener != null;
      if (hasMemberListener(memberId, listener))
         removeMemberListener(memberId, listener);
      else
         addMemberListener(memberId, listener);
   }
}
