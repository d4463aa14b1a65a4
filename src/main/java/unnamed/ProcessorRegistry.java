/*
 * Fills the FileMetadata registry with the built-in file types, once per class load.
 */
package unnamed;

public class ProcessorRegistry {
    /**
     * Static and unsynchronized: it covers the whole process, and a true value makes every later
     * call a no-op.
     */
    private static boolean initialized = false;

    public static void registerAll() {
        if (!initialized) {
            // The flag is set before registering, so a call that reaches registerAll during
            // registration returns at once instead of starting over.
            initialized = true;

            // Resetting first means this list of sixteen types, in this order, is what the
            // registry holds afterwards.
            FileMetadata.reset();

            FileMetadata.register(ArrangerClipFileType.instance());
            FileMetadata.register(PlaceholderFileType.getInstance());
            FileMetadata.register(GridClipFileType.instance());
            FileMetadata.register(EnvelopeNodeFileType.instance());
            FileMetadata.register(ArrangerTrackFileType.instance());
            FileMetadata.register(GridTrackFileType.instance());
            FileMetadata.register(MasterChannelFileType.instance());
            FileMetadata.register(DeviceFileType.instance());
            FileMetadata.register(DisconnectedDeviceFileType.instance());
            FileMetadata.register(MacroFileType.getInstance());
            FileMetadata.register(SubtractorFileType.getInstance());
            FileMetadata.register(DigitalFileType.instance());
            FileMetadata.register(PerformerFileType.instance());
            FileMetadata.register(ApplicationLinkFileType.instance());
            FileMetadata.register(ApplicationFileType.instance());
            FileMetadata.register(DrumMachineFileType.instance());
        }
    }
}
