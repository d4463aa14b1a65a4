/*
 * A file upgrader, built with 27 and the clip_loop_region class reference, that sets each target
 * element's type to the loop_region class reference. The source element is not read.
 */
package unnamed;

import com.drarovan.base.serial.SerialClassRef;
import com.drarovan.base.serial.file.FileUpgrader;

public class LoopRegionUpgrader extends FileUpgrader
{
    @Override
    protected void upgrade(PropertyElement source, PropertyElement target) {
        target.setType(new SerialClassRef(88, "float_core.loop_region"));
    }
    
    public LoopRegionUpgrader() {
        super(27L, new SerialClassRef[]{new SerialClassRef(186, "float_core.clip_loop_region")});
    }
}
