package unnamed;

/** A view that lays out its children and can tell how it did. */
public interface Layoutable {
   DeviceViewBase.LayoutState getLayoutState();
}
