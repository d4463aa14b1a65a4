package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Short notices shown to the user for a few seconds (the notification bar). */
public final class Notifications
{
   /** A notice and how long it is shown. */
   public record Notice(String text, int seconds, boolean error, long shownAtMillis)
   {
   }

   private Notifications()
   {
   }

   public static void show(final String text, final int seconds)
   {
      add(new Notice(text, seconds, false, System.currentTimeMillis()));
   }

   /** Shows the localized error of the key, formatted with the arguments. */
   public static void showError(final Object source, final String key, final Object[] args)
   {
      final String text = Localizer.getInstance().localize(key, true, args == null ? new Object[0] : args.clone());
      add(new Notice(text, 10, true, System.currentTimeMillis()));
   }

   private static void add(final Notice notice)
   {
      synchronized(notices)
      {
         notices.add(notice);
      }
      Checks.log.info("notification: " + notice.text());
   }

   /** The notices shown so far, oldest first. */
   public static List<Notice> getNotices()
   {
      synchronized(notices)
      {
         return List.copyOf(notices);
      }
   }

   private static final List<Notice> notices = new ArrayList<>();
}
