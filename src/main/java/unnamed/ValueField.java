package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Point;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.TextEditor;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextRange;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A one-line text field that shows and edits a value (a {@link ParamSource}). Focused or clicked, it opens a text
 * input session of its window's display: the text typed there goes in at the caret and into the value (a document's
 * value when the editing ends, see {@link #setDocument}); Backspace deletes before the caret, Enter ends the editing
 * and Escape ends it giving the value back what it was.
 */
public class ValueField extends ChildWindow implements Focusable {
   private final ParamSource source;
   private final Editing editing = new Editing();
   private boolean expanding;
   /**
    * The text while the field is being edited (null while not), the caret in it, whether it was changed since the
    * editing started and the value before the editing.
    */
   private StringBuilder edited;
   private int caret;
   private boolean typed;
   private Object valueBefore;
   /** The document whose value the field edits (null: none). */
   private EventSink document;

   public static ValueField create(final ParamSource source) {
      return new ValueField(source);
   }

   protected ValueField(final ParamSource source) {
      assert Checks.check(source != null);
      this.source = source;
      setFocusable(true);
      setInputHandler(editing);
   }

   /** The text that the field shows. */
   public String getText() {
      if (edited != null) {
         return edited.toString();
      }
      final Object value = source.getValue();
      return value != null ? value.toString() : "";
   }

   /** Whether the field takes the width left in its row. */
   public void setExpanding(final boolean expanding) {
      this.expanding = expanding;
      setExpand(expanding);
   }

   /**
    * The field edits a value of the document: the text typed is written when the editing ends (not as it is typed),
    * the editing one undo step of the document.
    */
   public void setDocument(final EventSink document) {
      this.document = document;
   }

   /** The value that an editing that is cancelled, or whose text is not taken, gives back. */
   protected Object getValueBefore() {
      return source.getValue();
   }

   /** Starts editing: the display's text input goes into this field, the caret after the text. */
   protected void startEditing() {
      final TopLevelWindowHandle window = editing.getWindow();
      if (edited != null || window == null || editing.isReadOnly()) {
         return;
      }
      valueBefore = getValueBefore();
      edited = new StringBuilder(getText());
      caret = edited.length();
      typed = false;
      window.getInputContext().beginTextInput(editing);
      invalidate();
   }

   /**
    * Ends editing: when the text was changed, the value gets back the value from before, then, unless cancelled, the
    * text typed (a text that the value does not take, as a number field a text that is no number, leaves it the value
    * from before), as one undo step of the field's document; an editing that changed no text writes nothing.
    */
   protected void stopEditing(final boolean cancelled) {
      if (edited == null) {
         return;
      }
      if (typed) {
         final String text = edited.toString();
         final Runnable write = () -> {
            source.setValue(valueBefore);
            if (!cancelled) {
               source.setValue(text);
            }
         };
         if (document != null) {
            document.performUndoable("Edit", write);
         } else {
            write.run();
         }
      }
      edited = null;
      final TopLevelWindowHandle window = editing.getWindow();
      final TextInputSession session = window != null ? window.getInputContext().getTextInputSession() : null;
      if (session != null && session.getTextInputTarget() == editing) {
         window.getInputContext().endTextInput();
      }
      invalidate();
   }

   /** A click starts editing (also when the field has the focus already). */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount) {
      return category == MenuCategory.SELECTION ? DragOperation.click(this::startEditing) : null;
   }

   /** The text, and the caret while editing. */
   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics) {
      super.paint(graphics);
      final String text = getText();
      final double ascent = graphics.fontExtents().getAscent();
      graphics.drawText(4, (getHeight() + ascent) / 2.0, text, PaintColor.FOREGROUND);
      if (edited != null) {
         graphics.setColor(PaintColor.FOREGROUND);
         graphics.fillRect(4 + graphics.textExtents(text.substring(0, caret)).getAdvance(), 3, 1, getHeight() - 6);
      }
   }

   /**
    * The editor that the text input session types into, and the field's input: editing starts when the field gets the
    * focus and ends when it loses it; the editing keys are taken meanwhile.
    */
   private final class Editing implements TextEditor, WidgetInputHandler {
      @Override
      public TopLevelWindowHandle getWindow() {
         final AbstractTopLevelWindow window = getTopLevel();
         return window != null ? window.getNativeWindow() : null;
      }

      @Override
      public boolean isReadOnly() {
         return !isEnabledInTree();
      }

      /** The field selects nothing: the selection is the caret. */
      @Override
      public TextRange getSelection() {
         return new TextRange(caret, 0);
      }

      /** Text the platform typed: it goes in at the caret. */
      @Override
      public void setText(final String text) {
         replaceRange(text, caret, caret, caret + text.length());
      }

      @Override
      public void replaceRange(final String text, final int start, final int end, final int newCaret) {
         if (edited == null) {
            return;
         }
         edited.replace(start, end, text);
         typed = true;
         caret = Math.max(0, Math.min(newCaret, edited.length()));
         invalidate();
      }

      /** The field selects nothing (the selection is the caret): there is nothing to clear. */
      @Override
      public void clearSelection() {
      }

      @Override
      public int getCaretOffset() {
         return caret;
      }

      /** The text typed so far becomes the value (a document's value takes it when the editing ends). */
      @Override
      public void flush() {
         if (edited != null && document == null) {
            source.setValue(edited.toString());
         }
      }

      /** The field's area in its window (the characters are not measured apart). */
      @Override
      public IntRectangle getCharBounds(final int index) {
         final Point origin = getPositionInWindow();
         return new IntRectangle((long) origin.getX(), (long) origin.getY(), getWidth(), getHeight());
      }

      @Override
      public ChildWindow getTransform() {
         return ValueField.this;
      }

      @Override
      public boolean accepts(final KeyInput event) {
         final KeyCode key = event.getKey();
         return edited != null && event.isPressed()
            && (key == KeyCode.ENTER || key == KeyCode.ESCAPE || key == KeyCode.BACKSPACE);
      }

      @Override
      public void onKey(final KeyInput event) {
         if (event.getKey() == KeyCode.BACKSPACE) {
            if (caret > 0) {
               replaceRange("", caret - 1, caret, caret - 1);
               flush();
            }
         } else {
            stopEditing(event.getKey() == KeyCode.ESCAPE);
         }
         event.consume();
      }

      @Override
      public DropEffect onPointer(final PointerInput event) {
         return DropEffect.NOT_ALLOWED;
      }

      @Override
      public void onFocus(final FocusInput event) {
         if (event.isGained()) {
            startEditing();
         } else {
            stopEditing(false);
         }
      }

      @Override
      public DropEffect onGesture(final GestureInput event) {
         return DropEffect.NOT_ALLOWED;
      }
   }
}
