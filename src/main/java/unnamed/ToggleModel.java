package unnamed;

/**
 * The model of a toggle control: its name and title, its colours when on and off, whether it is enabled, and the
 * parts that are bound to sources: the parameter switched on, the one switched off, the value shown (with its
 * labels) and the control atom whose condition enables it.
 */
public class ToggleModel {
   /** A part of the model, bound to a source (a parameter, or a condition). */
   public static final class Part implements ControlBase.Bindable {
      private final String name;
      private Object source;
      private ToggleLabels labels;

      Part(final String name) {
         this.name = name;
      }

      @Override
      public void bindTo(final Object source) {
         this.source = source;
      }

      public Object getSource() {
         return source;
      }

      public boolean isBound() {
         return source != null;
      }

      @Override
      public String toString() {
         return name + (source != null ? " -> " + source : "");
      }
   }

   private final Part controlAtom = new Part("control_atom");
   private final Part onParameter = new Part("on");
   private final Part offParameter = new Part("off");
   private final Part valueParameter = new Part("value");
   private String name = "";
   private String title = "";
   private PaintColor onColor;
   private PaintColor offColor;
   private boolean enabled;
   private boolean bindable = true;

   protected ToggleModel() {
   }

   public static ToggleModel create() {
      return new ToggleModel();
   }

   public Part getControlAtom() {
      return controlAtom;
   }

   public Part getOnParameter() {
      return onParameter;
   }

   public Part getOffParameter() {
      return offParameter;
   }

   public Part getValueParameter() {
      return valueParameter;
   }

   /** Whether the toggle is on: the parameter bound for "on" is set. */
   public boolean isOn() {
      return onParameter.getSource() instanceof final BooleanValue value && value.getBoolValue();
   }

   /** The text the value part shows now, or {@code null} when it has no labels. */
   public String getLabel() {
      return valueParameter.labels == null ? null : valueParameter.labels.getLabel();
   }

   public void setLabels(final Part part, final ToggleLabels labels) {
      part.labels = labels;
   }

   /** Releases the source the part is bound to. */
   public void unbind(final Part part) {
      part.source = null;
   }

   /** Releases the part's source and its labels. */
   public void clearBinding(final Part part) {
      part.source = null;
      part.labels = null;
   }

   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(final String title) {
      this.title = title;
   }

   public void setOnColor(final PaintColor color) {
      onColor = color;
   }

   public void setOffColor(final PaintColor color) {
      offColor = color;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(final boolean enabled) {
      this.enabled = enabled;
   }

   /** Whether the toggle can be bound (mapped) to a parameter now. */
   public boolean isBindable() {
      return bindable;
   }

   public void setBindable(final boolean bindable) {
      this.bindable = bindable;
   }
}
