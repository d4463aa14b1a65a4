package unnamed;

/**
 * The root of the widget descriptors ({@link WidgetType} and the descriptors of each kind of widget below it): a
 * module descriptor whose objects are widgets.
 */
public abstract class WidgetTypeBase extends ModuleDescriptor
{
   protected WidgetTypeBase(final String name, final int id)
   {
      super(name, id);
   }
}
