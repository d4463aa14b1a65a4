package unnamed;

import com.drarovan.base.io.FileNames;
import com.drarovan.flt.app.BranchNode;
import com.drarovan.flt.app.OpenedFile;

import java.io.File;

/**
 * An open project as the UI holds it: the project document, whether it is still loading, and the file it lives in.
 * {@link #analyzedBpm()} is another name for {@link #getDocument()}.
 */
public class PanelContext implements OpenedFile, BranchNode
{
   public PanelContext(final EventSink document)
   {
      assert document != null;
      this.document = document;
      clipTarget = new DetailTarget(document);
      trackTarget = new DetailTarget(document);
      deviceTarget = new DetailTarget(document);
   }

   public EventSink getDocument()
   {
      return document;
   }

   /** The project document (the name is the machine's). */
   public EventSink analyzedBpm()
   {
      return document;
   }

   @Override
   public EventSink getModel()
   {
      return document;
   }

   /** Those who show the project's state read it again. */
   @Override
   public void refresh()
   {
      document.fireStateChanged();
   }

   public boolean isLoading()
   {
      return false;
   }

   @Override
   public File getOpenedFile()
   {
      return document.getFile();
   }

   /** A file was moved: when it is the project's own file, the project follows it and takes its name. */
   public void onFileMoved(final File from, final File to)
   {
      final File file = document.getFile();
      if(file != null && file.getAbsoluteFile().equals(from.getAbsoluteFile()))
      {
         if(document instanceof DocumentBase base)
            base.setPath(to.getPath());
         else
            document.setFile(to);
         document.setName(FileNames.getDisplayName(to));
      }
   }

   public boolean isClosed()
   {
      return closed;
   }

   @Override
   public void close()
   {
      if(closed)
         return;
      closed = true;
      document.close();
      for(final Runnable listener : closeListeners)
         listener.run();
   }

   public void addCloseListener(final Runnable listener)
   {
      closeListeners.add(listener);
   }

   /** What the project's detail editor shows of clips. */
   public ClipTarget getClipTarget()
   {
      return clipTarget;
   }

   /** What the project's detail editor shows of tracks. */
   public TrackTarget getTrackTarget()
   {
      return trackTarget;
   }

   /** What the project's detail editor shows of devices. */
   public DeviceTarget getDeviceTarget()
   {
      return deviceTarget;
   }

   private final EventSink document;
   private final DetailTarget clipTarget;
   private final DetailTarget trackTarget;
   private final DetailTarget deviceTarget;
   private volatile boolean closed;
   private final java.util.List<Runnable> closeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
}
