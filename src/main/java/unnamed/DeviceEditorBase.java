package unnamed;

/** An editor of a device in a detail panel. */
public abstract class DeviceEditorBase extends Editor
{
}
