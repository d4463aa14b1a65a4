/*
 * Singleton browser tab whose panel always comes from the device panel factory, created with true
 * whatever browser context is passed.
 */
package unnamed;

public class DeviceBrowserTab extends BrowserTab {

    private static final DeviceBrowserTab INSTANCE =
            new DeviceBrowserTab();

    public static DeviceBrowserTab getInstance() {
        return INSTANCE;
    }

    private DeviceBrowserTab() {
    }

    @Override
    public String getName() {
        return "drarovan_devices";
    }

    @Override
    protected BrowserPanel createPanel(final BrowserContext b) {
        return DevicePanelFactory.getInstance().create(true);
    }
}
