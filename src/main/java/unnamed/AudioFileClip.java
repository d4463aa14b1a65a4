/*
 * An audio-file browser entry whose boolean value, passed as enabled, picks its icon. It reports
 * fixed category, content and clip types.
 */
package unnamed;

public class AudioFileClip extends AbstractBooleanParameter implements AudioLoopEntry {
   /**
    * The entry is initialised, then set up, then its integrity is asserted.
    */
   public static AudioFileClip create(BrowserNode parent, String name, String path, boolean enabled) {
      AudioFileClip clip = new AudioFileClip();
      clip.init(parent, name, path, enabled);
      clip.setup();

      assert Verify.check(clip.checkIntegrity());

      return clip;
   }

   protected AudioFileClip() {
   }

   protected final void init(BrowserNode parent, String name, String path, boolean enabled) {
      super.initEntry(parent, name, path);
      this.initValue(enabled);
   }

   @Override
   public FileMetadata getCategory() {
      return FileCategories.audioFile();
   }

   @Override
   public ContentType getDeviceType() {
      return ContentType.AUDIOLOOP;
   }

   @Override
   public ClipType getClipType() {
      return ClipType.SLICED_AUDIO;
   }

   @Override
   public String getIconPath() {
      // When the value is false, a fixed audio-file icon is returned; otherwise the inherited icon
      // path is used.
      return !this.value ? "browser/audio_file.svg" : super.getIconPath();
   }
}
