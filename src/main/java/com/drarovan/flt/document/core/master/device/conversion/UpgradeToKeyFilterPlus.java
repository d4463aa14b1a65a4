/*
 * Upgrades a key filter to the key filter plus device. It copies the key, foreign-note and
 * mode-shift settings, turns the global-key flag off and sets the constraint mode to 0. The old
 * scale index is then replaced by a mask value taken from a fixed table.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceDefinitions;

public class UpgradeToKeyFilterPlus extends DeviceConversion {
    public UpgradeToKeyFilterPlus() {
        super("Upgrade to Key Filter+", DeviceDefinitions.KEY_FILTER, DeviceDefinitions.KEY_FILTER_PLUS);
    }

    @Override
    protected void convert() {
        mapIndexedParameter("KEY");
        mapIndexedParameter("FOREIGN_NOTES");
        mapIntegerParameter("MODE_SHIFT");
        setBoolParameter("USE_GLOBAL_KEY", false);
        setIndexedParameter("CONSTRAIN_MODE", 0);
        // Old scale index to the 12-bit pitch-class mask of that scale
        int i = 2741;
        // Indexes outside 0 to 8 keep the initial value, which is the same as the value for index
        // 0.
        switch (getIndexedParameter("SCALE")) {
            case 0:
                i = 2741;
                break;
            case 1:
                i = 1709;
                break;
            case 2:
                i = 1451;
                break;
            case 3:
                i = 2773;
                break;
            case 4:
                i = 1717;
                break;
            case 5:
                i = 1453;
                break;
            case 6:
                i = 1387;
                break;
            case 7:
                i = 2477;
                break;
            case 8:
                i = 2733;
                break;
        }
        setIndexedParameter("SCALE", i);
    }
}
