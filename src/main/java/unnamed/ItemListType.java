package unnamed;

/** The kinds of item list that filter the file browser. */
public enum ItemListType
{
   /** The list of kinds of file (audio, MIDI, presets, ...). */
   FILE_TYPE
}
