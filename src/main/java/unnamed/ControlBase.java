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

   // ---------------------------------------------------------------------------------------------------------------
   // The parameter a control is bound to, and what it shows of it

   /** A part of a control's model that can be bound to a source (a parameter, a condition). */
   public interface Bindable {
      void bindTo(Object source);
   }

   private BindingContext binding;
   private Object shownModel;
   private boolean created;
   private boolean shown;

   /** Starts the control: not bound, showing no model. */
   protected void initializeBase() {
      binding = null;
      shownModel = null;
      created = false;
   }

   /** Gives the control its default size (a square of the control grid). */
   protected void setupLayout() {
      setSize(CONTROL_SIZE, CONTROL_SIZE);
   }

   /** Ends the making of the control. */
   protected void completeCreation() {
      created = true;
   }

   /** Whether the control is made and shows a model. */
   public boolean getControl() {
      return created && shownModel != null;
   }

   /** Makes the control show the model. */
   protected void bindParameter(final Object model) {
      shownModel = model;
      invalidate();
   }

   /** Binds the part of the model to the source (a parameter, or a condition on the model's members). */
   protected void bindParameter(final Bindable target, final Object source) {
      target.bindTo(source);
      invalidate();
   }

   /** Binds the control to the parameter of the context (the control stops showing what it was bound to). */
   public void bind(final BindingContext context) {
      assert Checks.check(context != null);
      unbind();
      binding = context;
      bindValue(context);
      invalidate();
   }

   /** Releases the parameter the control is bound to, if any. */
   public void unbind() {
      if (binding != null) {
         final BindingContext old = binding;
         unbindValue(old);
         binding = null;
         invalidate();
      }
   }

   /** What the control is bound to, or {@code null}. */
   public BindingContext getBinding() {
      return binding;
   }

   /** The parameter the control is bound to, or {@code null}. */
   public Object getBindingValue() {
      return binding == null ? null : binding.getParameter();
   }

   /** Binds the control's model to the parameter of the context; the base control shows the parameter as it is. */
   protected void bindValue(final BindingContext context) {
   }

   /** Releases what {@link #bindValue} bound. */
   protected void unbindValue(final BindingContext context) {
   }

   /** The on/off parameter that the control switches, for a bound parameter of that kind. */
   protected BooleanParameter toBooleanParameter(final BooleanParameter parameter) {
      assert Checks.check(parameter != null, "a toggle control is bound to an on/off parameter");
      return parameter;
   }

   /** Whether the control's off state follows the bound parameter as well: while the control is shown. */
   protected boolean hasOffBinding() {
      return shown;
   }

   @Override
   protected void onAttached() {
      super.onAttached();
      onAttach();
   }

   @Override
   protected void onDetached() {
      onDetach();
      super.onDetached();
   }

   /** Called when the control is put into a shown tree. */
   protected void onAttach() {
      shown = true;
   }

   /** Called when the control is taken out of the shown tree. */
   protected void onDetach() {
      shown = false;
   }

   /** The value of the bound parameter, as a number: 1 or 0 for on/off, 0 when not bound. */
   protected double getValue() {
      final Object parameter = getBindingValue();
      if (parameter instanceof final BooleanValue flag) {
         return flag.getBoolValue() ? 1 : 0;
      }
      if (parameter instanceof final RangeValue range) {
         return range.getValue();
      }
      return 0;
   }

   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics) {
      super.paint(graphics);
      paintValue(graphics, Theme.defaultColor(), getValue(), false);
   }

   /**
    * Paints the value: the background, in the colour given, over the whole control; {@code keepColor} keeps the full
    * colour for a zero value.
    */
   protected void paintValue(final com.drarovan.graphics.GraphicsContext g, final PaintColor background,
      final double value, final boolean keepColor) {
      g.rectangle(0, 0, getWidth(), getHeight());
      g.setColor(value == 0 && !keepColor ? background.blend(PaintColor.BLACK, 0.5f) : background);
      g.fill();
   }

   /** The size of a control of the control grid, in pixels. */
   protected static final long CONTROL_SIZE = 16;
}
