package unnamed;

import com.drarovan.ramona.core.TextProperty;

/** A widget that shows an icon (an image resource, by name) and a tooltip. */
public class IconView extends ChildWindow {
   private final String resourceName;
   private String tooltip = "";
   private TextProperty tooltipProperty;

   protected IconView(final String resourceName) {
      assert AssertUtil.check(resourceName != null && !resourceName.isEmpty());
      this.resourceName = resourceName;
   }

   /** The icon of the image resource with this name (say "alert.svg"). */
   public static IconView fromResource(final String resourceName) {
      return new IconView(resourceName);
   }

   public String getTooltip() {
      return tooltip;
   }

   public void setTooltip(final String tooltip) {
      this.tooltip = tooltip == null ? "" : tooltip;
   }

   public TextProperty tooltipProperty() {
      if (tooltipProperty == null)
         tooltipProperty = new TextProperty("tooltip", this::getTooltip, this::setTooltip);
      return tooltipProperty;
   }
}
