/*
 * Singleton browser tab for the presets content category. Its createPanel builds no panel and
 * returns null for any context.
 */
package unnamed;

import java.util.Set;

public class PresetBrowserTab extends BrowserTab {

    private static final PresetBrowserTab INSTANCE =
            new PresetBrowserTab();

    public static PresetBrowserTab getInstance() {
        return INSTANCE;
    }

    private PresetBrowserTab() {
    }

    @Override
    public String getName() {
        return "drarovan_presets";
    }

    @Override
    protected BrowserPanel createPanel(final BrowserContext b) {
        return null;
    }

    @Override
    public Set getCategories() {
        // Set.of gives an immutable one-element set, so callers cannot add categories to it.
        return Set.of(ContentType.PRESETS);
    }
}
