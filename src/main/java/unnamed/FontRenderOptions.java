/*
 * Exposes native font rendering options through the extension API's FontOptions interface,
 * converting between API enums and native setting enums in both directions. Getters map by
 * ordinal, taking the API constant at the native value's position, so each pair of enums must list
 * its constants in the same order. Setters go through convertEnumValue, passing the argument's
 * name. The native options object belongs to this wrapper and is disposed on the control surface
 * thread.
 */
package unnamed;

import com.drarovan.extension.api.graphics.FontOptions;
import com.drarovan.extension.api.graphics.GraphicsOutput$AntialiasMode;
import com.drarovan.extension.api.graphics.GraphicsOutput$HintMetrics;
import com.drarovan.extension.api.graphics.GraphicsOutput$HintStyle;
import com.drarovan.extension.api.graphics.GraphicsOutput$SubPixelOrder;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.ObjectThatWantsToDisposeOnControlSurfaceThread;
import com.drarovan.graphics.AntialiasSetting;
import com.drarovan.graphics.HintMetricsSetting;
import com.drarovan.graphics.HintStyleSetting;
import com.drarovan.graphics.NativeFontOptions;
import com.drarovan.graphics.SubPixelSetting;

public class FontRenderOptions extends ControlSurfaceObject implements FontOptions, ObjectThatWantsToDisposeOnControlSurfaceThread {
   /**
    * Native options that every getter and setter delegates to; it is released in
    * disposeOnControlSurfaceThread.
    */
   private final NativeFontOptions renderer;
   public FontRenderOptions(ControlSurfaceObject parent, NativeFontOptions renderer) {
      super(parent, false);
      this.renderer = renderer;
   }

   @Override
   public void disposeOnControlSurfaceThread() {
      // Releases the native options; any getter or setter called afterwards reaches a disposed
      // renderer.
      this.renderer.dispose();
   }

   @Override
   public GraphicsOutput$AntialiasMode getAntialiasMode() {
      AntialiasSetting setting = this.renderer.getAntialias();
      // Ordinal lookup: a native setting at position 2 yields the API constant at position 2. A
      // native constant whose position is beyond the API enum's length throws
      // ArrayIndexOutOfBoundsException.
      return GraphicsOutput$AntialiasMode.values()[setting.ordinal()];
   }

   @Override
   public void setAntialiasMode(GraphicsOutput$AntialiasMode mode) {
      // convertEnumValue picks the native constant for the API value, with "mode" naming the
      // argument; the cast narrows its wider declared return type.
      AntialiasSetting setting = (AntialiasSetting) convertEnumValue(mode, AntialiasSetting.values(), "mode");
      this.renderer.setAntialias(setting);
   }

   @Override
   public GraphicsOutput$SubPixelOrder getSubPixelOrder() {
      SubPixelSetting setting = this.renderer.getSubPixel();
      // Uses the same ordinal mapping as getAntialiasMode, so the two enums must stay aligned.
      return GraphicsOutput$SubPixelOrder.values()[setting.ordinal()];
   }

   @Override
   public void setSubPixelOrder(GraphicsOutput$SubPixelOrder order) {
      SubPixelSetting setting = (SubPixelSetting) convertEnumValue(order, SubPixelSetting.values(), "subPixelOrder");
      this.renderer.setSubPixel(setting);
   }

   @Override
   public GraphicsOutput$HintStyle getHintStyle() {
      HintStyleSetting setting = this.renderer.getHintStyle();
      return GraphicsOutput$HintStyle.values()[setting.ordinal()];
   }

   @Override
   public void setHintStyle(GraphicsOutput$HintStyle style) {
      HintStyleSetting setting = (HintStyleSetting) convertEnumValue(style, HintStyleSetting.values(), "hintStyle");
      this.renderer.setHintStyle(setting);
   }

   @Override
   public GraphicsOutput$HintMetrics getHintMetrics() {
      HintMetricsSetting setting = this.renderer.getHintMetrics();
      return GraphicsOutput$HintMetrics.values()[setting.ordinal()];
   }

   @Override
   public void setHintMetrics(GraphicsOutput$HintMetrics metrics) {
      HintMetricsSetting setting = (HintMetricsSetting) convertEnumValue(metrics, HintMetricsSetting.values(), "hintMetrics");
      this.renderer.setHintMetrics(setting);
   }
}
