package unnamed;

/** The generic settings dialog (the settings of an importer or an exporter) as the widget hierarchy sees it. */
public interface GenericSettingsContract extends GenericSettingsBaseContract
{
}
