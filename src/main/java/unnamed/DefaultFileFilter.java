package unnamed;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Telemetry report files are stale once older than the number of days the user's setting keeps them (30 when the
 * setting gives no number).
 */
public class DefaultFileFilter implements FileFilter
{
   public static final int DEFAULT_DAYS = 30;

   public DefaultFileFilter(final Object retentionSetting)
   {
      this.retentionSetting = retentionSetting;
   }

   public int getRetentionDays()
   {
      if(retentionSetting != null)
      {
         try
         {
            return Integer.parseInt(retentionSetting.toString().trim());
         }
         catch(NumberFormatException e)
         {
            return DEFAULT_DAYS;
         }
      }
      return DEFAULT_DAYS;
   }

   @Override
   public boolean isStale(final File file)
   {
      final long age = System.currentTimeMillis() - file.lastModified();
      return file.isFile() && age > TimeUnit.DAYS.toMillis(getRetentionDays());
   }

   private final Object retentionSetting;
}
