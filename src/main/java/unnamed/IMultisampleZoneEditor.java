package unnamed;

/** The inspector of multisample zones ({@link MultisampleZoneEditor}). */
public interface IMultisampleZoneEditor extends IMultisampleZoneEditorBase
{
}
