package unnamed;

/** A list of kinds of file as the file browser's file type column shows it. */
public interface FileTypeListModel
{
}
