/*
 * Eagerly created singleton plugin type with a fixed display name and two MIME types. Its family
 * list is whatever the superclass adds, followed by "64" and then "Intel".
 */
package unnamed;

import java.util.List;

public class Vst264PluginType extends PluginType {

    @Override
    public String getDisplayName() {
        return "VST-2 Plug-in (Intel 64-bit)";
    }

    @Override
    public String[] getMimeTypes() {
        return MIME_TYPES;
    }

    @Override
    protected void addFamilies(final List pFamilies) {
        // The superclass families go in first, so these two are appended after them.
        super.addFamilies(pFamilies);
        pFamilies.add("64");
        pFamilies.add("Intel");
    }

    public static Vst264PluginType getInstance() {
        return INSTANCE;
    }

    private Vst264PluginType() {
    }


    private static final String[] MIME_TYPES = { "application/vst2-64", "application/vst64" };
    private static final Vst264PluginType INSTANCE = new Vst264PluginType();
}
