package unnamed;

/** A widget that shows an image loaded from a URL (a file, or a resource), scaled to the size it is given. */
public class ImageView extends ChildWindow {
   /** Scales the image into the widget's size. */
   public static final int DEFAULT_MODE = 0;
   /** Shows the image at its own size, centred. */
   public static final int ORIGINAL_SIZE_MODE = 1;

   private final String url;
   private final int mode;
   private final boolean keepAspectRatio;
   private final Runnable onLoaded;

   protected ImageView(final String url, final int mode, final boolean keepAspectRatio, final Runnable onLoaded) {
      assert AssertUtil.check(url != null);
      assert AssertUtil.check(mode == DEFAULT_MODE || mode == ORIGINAL_SIZE_MODE);
      this.url = url;
      this.mode = mode;
      this.keepAspectRatio = keepAspectRatio;
      this.onLoaded = onLoaded;
   }

   /**
    * An image view of the given size (pixels) showing the image at the URL; the callback (may be null) runs once the
    * image is there.
    */
   public static ImageView create(final String url, final int mode, final int width, final int height,
                                  final boolean keepAspectRatio, final Runnable onLoaded) {
      final ImageView view = new ImageView(url, mode, keepAspectRatio, onLoaded);
      view.setSize(width, height);
      return view;
   }
}
