package unnamed;

/**
 * The class descriptor of the panels that edit a sample resource: a widget type that also names the parameter
 * through which the panel's expressions reference the resource.
 */
public abstract class ResourcePanelController extends WidgetType implements LabelSource, SliderType, ControlDescriptor
{
   protected ResourcePanelController(final String name, final int id)
   {
      super(name, id);
   }

   /** The parameter of the panel that references its resource. */
   public abstract FileItemParameter getReferenceTarget();
}
