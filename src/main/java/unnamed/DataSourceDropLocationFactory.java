/*
 * Creates a drop-location handler only when the target window implements DropLocationHandler,
 * allows insertion and the drag carries a DataSource; every other case returns null.
 */
package unnamed;

/** Drop location factory for all {@link DropLocationHandler}s. */
class DataSourceDropLocationFactory extends HandlerFactory {

    public DataSourceDropLocationFactory() {
    }

    @Override
    protected InputHandler createHandler(ChildWindow window, DragData data) {
        if (window instanceof DropLocationHandler) {
            final DropLocationHandler location = (DropLocationHandler) window;
            if (location.isInsertionAllowed()) {
                // A drag without a DataSource entry yields null, so no handler is made.
                final DataSource data_source = (DataSource) data.get(DataSource.class);
                if (data_source != null) {
                    return ActionRegistry.instance().createDropLocation(data_source, location);
                }
            }
        }
        return null;
    }
}
