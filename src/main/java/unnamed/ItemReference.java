package unnamed;

/**
 * A panel of a device's editor (its "panels", see {@link PanelType#INSTANCE}); the device may also refer to one as its
 * inspector or context menu panel.
 */
public class ItemReference extends PanelBase implements ReferenceTarget {
}
