package unnamed;

/**
 * The panel of a Scala scale resource (shown where resource panels are shown): it is known by the name the
 * resource is opened under, and by the camel-case form of that name that panel paths use.
 */
public class ScalePanel extends PanelBase {
   private final PanelContainer container;
   private final String name;
   private final String camelName;

   protected ScalePanel(final PanelContainer container, final String name, final String camelName) {
      assert Checks.check(container != null && name != null && camelName != null);
      this.container = container;
      this.name = name;
      this.camelName = camelName;
   }

   public static ScalePanel create(final PanelContainer container, final String name, final String camelName) {
      return new ScalePanel(container, name, camelName);
   }
}
