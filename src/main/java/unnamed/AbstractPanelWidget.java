package unnamed;

import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a device panel widget (the panel that shows one component of a device, e.g. an atom):
 * the component member, the panel class, and the shared view, editor and node of the panel.
 */
public abstract class AbstractPanelWidget extends ViewType {
   /** The attributes that every device panel widget class starts with. */
   public static final Map<String, Object> DEFAULTS = Map.of("device_panel", Boolean.TRUE, "floating", Boolean.FALSE);

   protected AbstractPanelWidget(final String name, final int id) {
      super(name, id);
   }

   /** Gives the class its default attributes. */
   public void initDefaults() {
      initDefaults(DEFAULTS);
   }

   protected void initDefaults(final Map<String, Object> defaults) {
      for (final Map.Entry<String, Object> entry : defaults.entrySet()) {
         setAttribute(entry.getKey(), entry.getValue());
      }
      setAttribute("floating", isFloating());
   }

   /** Adds the members of the class (the component member). */
   protected void addProperties(final List props) {
      props.add(getComponentDef());
   }

   /** The class of the panel objects. */
   public abstract Class getPanelClass();

   /** Whether the panel floats above the device panel (rather than taking a place in its layout). */
   public boolean isFloating() {
      return false;
   }

   /** The type name of the panel as device panel layouts write it. */
   public abstract String getTypeName();

   /** The member that refers to the shown component. */
   public abstract FileItemParameter getComponentDef();

   public abstract ComponentView getComponentView();

   protected abstract ComponentView createComponentView();

   public abstract AbstractWidget2 getComponentEditor();

   protected abstract AbstractWidget2 createComponentEditor();

   public abstract MetadataHolder getComponentNode();

   protected abstract MetadataHolder createComponentNode();
}
