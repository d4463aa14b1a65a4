package unnamed;

/** A row of a sampler panel: a widget that holds content and may be shown or hidden (by the page shown). */
public interface dng
{
   /**
    * The widget the row holds, shown or hidden with the page.
    */
   ChildWindow getContent();

   WidgetFlag getVisibility();
}
