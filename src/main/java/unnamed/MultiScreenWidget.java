package unnamed;

/**
 * The widget of a device's display that has several screens (the synth devices' multi-screen display), as
 * {@link MultiScreenWidgetType} makes it.
 */
public class MultiScreenWidget extends ChildWindow implements WidgetModel
{
   public MultiScreenWidget()
   {
   }
}
