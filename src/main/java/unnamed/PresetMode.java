package unnamed;

/** How several items are written to preset files by the clipboard (see ClipboardFileWriter.writeMultiple). */
public interface PresetMode
{
}
