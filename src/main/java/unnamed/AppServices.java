package unnamed;

/** The application's services as the sample editors call them ({@link AppContext}), with the in-app clipboard. */
public class AppServices extends AppContext
{
   private static Object clipboard;

   /** Puts the content on the clipboard, in place of what was there. */
   public static synchronized void copyToClipboard(final Object content)
   {
      assert check(content != null);
      clipboard = content;
   }
}
