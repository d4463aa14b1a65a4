package unnamed;

import com.drarovan.flt.document.core.master.XmlFormatException;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.TargetReference;

/** A captured target reference of a preset: the referenced value, as a path seen from the captured device. */
public class ReferenceNode {
   private final DeviceModel device;
   private XmlFormatException target;
   private String targetPath;

   private ReferenceNode(final DeviceModel device, final XmlFormatException target) {
      this.device = device;
      this.target = target;
   }

   public static ReferenceNode create(final TargetReference reference, final DeviceModel device,
      final ComponentKey key) {
      assert Checks.check(reference != null && key != null);
      return new ReferenceNode(device, reference.getPath());
   }

   public void setTarget(final XmlFormatException target) {
      this.target = target;
      this.targetPath = null;
   }

   /** Points the node at the value with the path (from the captured device's counterpart). */
   public void setTarget(final String path) {
      this.targetPath = path;
   }

   /** The path of the referenced value from the captured device (or {@code null} when it lies elsewhere). */
   public String getTargetPath() {
      if (targetPath != null) {
         return targetPath;
      }
      return target == null ? null : target.getPath(device);
   }
}
