/*
 * A resource instance for a loaded Scala scale. It builds its panel through ScalePanel.create and
 * reports one fixed resource id, entry 0 of the scales package, to any consumer of its resources.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.device.DeviceResourceId;
import com.drarovan.flt.packaging.core.PackageId;

import java.util.function.Consumer;

public class ScalaScaleInstance extends ResourceInstance implements ResourceSource
{
    private final static DeviceResourceId scaleDescriptor;
    
    public ScalaScaleInstance(final LibraryResourceContext context, final NativeMemoryBlock nativeMemoryBlock) {
        super(context, nativeMemoryBlock);
    }
    
    protected ScalePanel createPanel(final PanelContainer canvas, final String name, final String camelName) {
        return ScalePanel.create(canvas, name, camelName);
    }
    
    @Override
    public void collectResources(final Consumer consumer) {
        // Every instance passes the same static id on every call; the Consumer is raw, so nothing
        // checks the type it expects.
        consumer.accept(ScalaScaleInstance.scaleDescriptor);
    }
    
    @Override
    protected Panel buildPanel(final PanelContainer canvas, final String s, final String s2) {
        // The canvas and both strings are passed on unchanged; a subclass can override createPanel
        // to supply a different panel.
        return this.createPanel(canvas, s, s2);
    }
    
    static {
        scaleDescriptor = new DeviceResourceId(PackageId.SCALES, 0);
    }
}
