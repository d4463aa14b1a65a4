/*
 * Abstract layer base that only forwards its context and owner to BaseLayer.
 */
package unnamed;

public abstract class TrackLayerBase extends BaseLayer {

    public TrackLayerBase(LayerContext context, LayerOwner owner) {
        super(context, owner);
    }

}
