package unnamed;

/**
 * The window toolkit's part of the application's window passes (see {@link ActionRegistry.WindowSupport}):
 * top-level windows are laid out to their requested size and refreshed, and drop locations take data sources.
 */
public final class TopLevelWindowSupport implements ActionRegistry.WindowSupport
{
   @Override
   public void repaint(final Object window)
   {
      ((AbstractTopLevelWindow) window).refreshAll();
   }

   @Override
   public void validate(final Object window)
   {
      final AbstractTopLevelWindow topLevel = (AbstractTopLevelWindow) window;
      if(!topLevel.isDisposed())
         topLevel.updateGeometry();
   }

   @Override
   public Object createDropLocation(final Object dataSource, final Object location)
   {
      return new DataSourceDropLocation((DataSource) dataSource, (DropLocationHandler) location);
   }
}
