package unnamed;

import java.util.concurrent.Executor;

import com.drarovan.base.file_notification.ChangeBuffer;

/** The change buffer of a {@link MetaFileWatcher}: once the changes have settled, the watcher rescans. */
final class MetaChangeBuffer extends ChangeBuffer
{
   private final MetaFileWatcher owner;

   MetaChangeBuffer(final MetaFileWatcher owner, final Executor executor, final long delayMillis)
   {
      super(executor, delayMillis);
      this.owner = owner;
   }

   @Override
   protected void onChangesReady()
   {
      owner.scheduleRescan();
   }
}
