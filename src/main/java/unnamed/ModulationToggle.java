package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * The base implementation for the modulation toggle. It can also be mapped.
 */
public class ModulationToggle extends ControlBase implements ModelOwner
{

   public static ModulationToggle createNamed(final String name)
   {
      final ModulationToggle toggleModule = create();
      toggleModule.model.setName(name);
      return toggleModule;
   }

   public static ModulationToggle createTitled(final String title)
   {
      final ModulationToggle toggleModule = create();
      toggleModule.model.setTitle(title);
      return toggleModule;
   }

   /**
    * Create a new ModulationToggle control.
    *
    * @return the modulation toggle.
    */
   public static ModulationToggle create()
   {
      final ModulationToggle control = new ModulationToggle();
      control.initialize();
      control.completeCreation();
      assert AssertUtil.check(control.getControl());
      return control;
   }

   /**
    * This constructor should not be used.
    */
   protected ModulationToggle() {}

   protected final void initialize()
   {
      super.initializeBase();
      setupLayout();
      model = ToggleModel.create();
      model.setOnColor(Theme.defaultColor());
      model.setOffColor(Theme.defaultColor());
      model.setEnabled(true);
      bindParameter(model.getControlAtom(), "control_atom != null && control_atom.modulation_mappings.count > 0");
      bindParameter(model);
   }

   /**
    * Paints the background of this switch, dimmed when the value is zero and the flag is not set.
    * @param g is the graphics we are using to paint this.
    * @param bg is the color we use for painting the background of this control.
    * @param v is the current value of the control.
    * @param m keeps the full color for a zero value when true.
    */
   @Override
   protected void paintValue(final GraphicsContext g, final PaintColor bg, final double v, final boolean m)
   {
      g.rectangle(1, 1, getWidth() - 2, getHeight() - 2);
      final PaintColor fillCol = v == 0 && !m
            ? bg.shift(0.f, -0.4f, -0.5f).brighten(0.4f)
            : (v < 0 ? bg.shift(100, 0, 0) : bg).brighten(.5f);
      g.setColor(fillCol);
      g.fill();
   }

   @Override
   protected void bindValue(final BindingContext c)
   {
      final BooleanParameter b = toBooleanParameter((BooleanParameter) c.getParameter());
      bindParameter(model.getOnParameter(), b);
      if (hasOffBinding())
      {
         bindParameter(model.getOffParameter(), getBindingValue());
      }
      model.setLabels(model.getValueParameter(), new ToggleLabels(b, "Toggle On", "Toggle Off"));
   }

   @Override
   protected void unbindValue(final BindingContext c)
   {
      if (hasOffBinding())
      {
         model.unbind(model.getOffParameter());
      }
      model.unbind(model.getOnParameter());
      model.clearBinding(model.getValueParameter());
      model.setBindable(false);
   }

   @Override
   protected void onAttach()
   {
      super.onAttach();
      if (getBinding() != null)
      {
         bindParameter(model.getOffParameter(), getBindingValue());
      }
   }

   @Override
   protected void onDetach()
   {
      if (getBinding() != null)
      {
         model.unbind(model.getOffParameter());
      }
      super.onDetach();
   }

   public ToggleModel getModel()
   {
      return model;
   }

   private ToggleModel model;
}
