/*
 * Declares a floating panel widget type whose component view, editor and node all resolve to a
 * VuMeterAtomDevicePanel. Each get accessor returns the shared panel from
 * VuMeterAtomDevicePanel.getInstance, while each create factory builds a new one, so callers get
 * the shared panel or a fresh panel depending on which they call. The component definition is
 * built on first request and then cached.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import java.util.List;

public class VuMeterAtomDevicePanelWidget extends AbstractPanelWidget
{
  public static final VuMeterAtomDevicePanelWidget INSTANCE = new VuMeterAtomDevicePanelWidget();

  private VuMeterAtomDevicePanelWidget() {
    super("vu_meter_atom_device_panel_widget", 2612);
  }

  @Override
  public void initDefaults() {
    initDefaults(AbstractPanelWidget.DEFAULTS);
  }

  @Override
  protected void addProperties(List props) {
    super.addProperties(props);
  }

  @Override
  public void resetState() {
    super.resetState();
  }

  @Override
  public Class getPanelClass() {
    return VuMeterAtomDevicePanel.class;
  }

  protected VuMeterAtomDevicePanel createPanel() {
    return new VuMeterAtomDevicePanel();
  }

  @Override
  public boolean isFloating()
  {
    return true;
  }

  public VuMeterAtomDevicePanel getPanelInstance()
  {
    return VuMeterAtomDevicePanel.getInstance();
  }

  @Override
  public String getTypeName() {
    return "atom/device_panel";
  }

  private static FileItemParameter componentDef = null;

  @Override
  public FileItemParameter getComponentDef() {
    if (componentDef == null) {
      // Keyed by 9156 and naming the float_core.vu_meter_atom component. The remaining arguments
      // are passed as given.
      componentDef = new ComponentParameter("component", 9156, INSTANCE, "float_core.vu_meter_atom", "component", true, 387);
    }

    assert Invariants.verify(componentDef != null);
    return componentDef;
  }

  @Override
  public ComponentView getComponentView()
  {
    return getPanelInstance();
  }

  @Override
  protected ComponentView createComponentView()
  {
    return createPanel();
  }

  @Override
  public AbstractWidget2 getComponentEditor()
  {
    return getPanelInstance();
  }

  @Override
  protected AbstractWidget2 createComponentEditor()
  {
    return createPanel();
  }

  @Override
  public MetadataHolder getComponentNode()
  {
    return getPanelInstance();
  }

  @Override
  protected MetadataHolder createComponentNode()
  {
    return createPanel();
  }
}
