package unnamed;

import com.drarovan.ramona.core.ControlRegistry;

/**
 * The base of the controls that show and edit values of the document (knobs, toggles, mapped controls). A control
 * declares, per document, the model members it binds to ({@link #bindControls(ControlRegistry, AtomDocument)});
 * subclasses add their own bindings and extras.
 */
public abstract class ControlBase extends ChildWindow {
   private AtomDocument boundDocument;

   protected ControlBase() {
   }

   /** Registers the control's bindings for the document: its own ones, then its extras. */
   protected void bindControls(final ControlRegistry registry, final AtomDocument atomDocument) {
      assert Checks.check(registry != null && atomDocument != null);
      boundDocument = atomDocument;
   }

   /**
    * Registers the members that this kind of control binds to; the flag asks for the hidden members as well.
    * The base control binds none of its own.
    */
   protected void bindControls(final ControlRegistry registry, final AtomDocument atomDocument, final boolean hidden) {
   }

   /** Registers members that the control uses beside its value (labels, states). The base control uses none. */
   protected void bindExtras(final ControlRegistry registry, final AtomDocument atomDocument) {
   }

   /** Sets the control up for the document: registers its bindings with the registry. */
   public final void setUpBindings(final ControlRegistry registry, final AtomDocument atomDocument) {
      bindControls(registry, atomDocument);
   }

   /** The document the control registered its bindings for, or null. */
   public AtomDocument getBoundDocument() {
      return boundDocument;
   }
}
