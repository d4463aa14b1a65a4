package unnamed;

/**
 * What a menu panel ({@link MenuPanelWidget}) is made for: it gives the panel the look of its title (a provider is a
 * {@link LabelAppearance}).
 */
public interface MenuProvider extends LabelAppearance
{
}
