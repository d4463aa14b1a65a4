package com.drarovan.flt.packaging.manager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.app.PackageStore;
import com.drarovan.flt.packaging.core.PackageSize;

import unnamed.ActionRegistry;
import unnamed.AssertUtil;
import unnamed.Attribute;
import unnamed.ChangeNotifier;
import unnamed.ContextAccess;
import unnamed.ModelObject;
import unnamed.TaskCancelledException;
import unnamed.TextValue;
import unnamed.ValueListener;

/**
 * A package that the package manager offers: its name, author, version and size, where its content comes from (a
 * local folder or archive, or a server on loopback), whether it is paid for, and its state on this machine
 * (installed, updatable, being downloaded or installed, the last error). Installing copies the content into the
 * packages folder ({@link PackageInstaller}); listeners hear changes of its description ("change" listeners) and of
 * its state ("state" listeners).
 */
public class AvailablePackage extends ModelObject
{
   /** The author of a package. */
   public static final class Author
   {
      private final String name;

      public Author(final String name)
      {
         this.name = Objects.requireNonNull(name);
      }

      public String getName()
      {
         return name;
      }

      @Override
      public String toString()
      {
         return name;
      }
   }

   /**
    * Installs run one at a time, in the order they were requested. The daemon thread does not keep
    * the program alive at exit.
    */
   private static final Executor INSTALL_QUEUE = Executors.newSingleThreadExecutor(runnable -> {
      final Thread thread = new Thread(runnable, "package installer");
      thread.setDaemon(true);
      return thread;
   });

   private final String id;
   private String name;
   private final Author author;
   private String version;
   private URI source;
   private Object contentInfo;
   private final boolean paid;
   private boolean licensed;
   private final PackageInstaller installer;
   private final PackageValue<InstallStatus> installStatus = new PackageValue<>(InstallStatus.NOT_INSTALLED);
   private final PackageValue<PackageActivity> activity = new PackageValue<>(PackageActivity.IDLE);
   private final PackageValue<Double> progress = new PackageValue<>(0.0);
   private final TextValue errorText = new TextValue("");
   private final PackageValue<Boolean> hasError = new PackageValue<>(false);
   private final ChangeNotifier changeListeners = new ChangeNotifier();
   private final ChangeNotifier stateListeners = new ChangeNotifier();

   public AvailablePackage(final String id, final String name, final Author author, final String version,
                           final URI source, final PackageSize size, final boolean paid,
                           final PackageInstaller installer)
   {
      assert AssertUtil.check(id != null && !id.isEmpty());
      this.id = id;
      this.name = Objects.requireNonNull(name);
      this.author = Objects.requireNonNull(author);
      this.version = Objects.requireNonNull(version);
      this.source = Objects.requireNonNull(source);
      this.contentInfo = size;
      this.paid = paid;
      // A paid package starts unlicensed whatever the store says; only setLicensed can grant it. A
      // free one counts as licensed once the store reports it acquired.
      this.licensed = !paid && PackageStore.getInstance().isAcquired(id);
      this.installer = Objects.requireNonNull(installer);
      // The status starts as NOT_INSTALLED, so a package already in the packages folder moves to
      // INSTALLED or UPDATABLE here.
      refreshInstallStatus();
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return AvailablePackageType.INSTANCE;
   }

   public String getPackageId()
   {
      return id;
   }

   public String getName()
   {
      return name;
   }

   public Author getAuthor()
   {
      return author;
   }

   /** The version the source offers. */
   public String getVersion()
   {
      return version;
   }

   public URI getSource()
   {
      return source;
   }

   /** What the package's content is, as far as known ({@link PackageSize}, or null). */
   public Object getContentInfo()
   {
      return contentInfo;
   }

   /** Takes a newer description of the package (from its source): name, version, where its content is, its size. */
   public void update(final String newName, final String newVersion, final URI newSource, final PackageSize size)
   {
      name = Objects.requireNonNull(newName);
      version = Objects.requireNonNull(newVersion);
      source = Objects.requireNonNull(newSource);
      contentInfo = size;
      // A new offered version can turn INSTALLED into UPDATABLE, or the reverse.
      refreshInstallStatus();
      changeListeners.fireValueChanged(this, this, null);
   }

   /** Whether the package has to be bought. */
   public boolean isPaid()
   {
      return paid;
   }

   /** Whether the user may install the package: the store gave it to them (a free one acquired, a paid one bought). */
   public boolean isLicensed()
   {
      return licensed;
   }

   /** Called by the store when it gives the package to the user (or takes it back). */
   public void setLicensed(final boolean licensed)
   {
      // Unchanged values fire no event.
      if (this.licensed == licensed)
         return;
      this.licensed = licensed;
      fireStateChanged();
   }

   public InstallStatus getInstallStatus()
   {
      return installStatus.getValue();
   }

   public PackageValue<InstallStatus> getInstallStatusValue()
   {
      return installStatus;
   }

   public PackageActivity getActivity()
   {
      return activity.getValue();
   }

   /** The progress of a download (0 to 1). */
   public Attribute<Double> getProgressValue()
   {
      return progress;
   }

   public Attribute<Boolean> hasErrorValue()
   {
      return hasError;
   }

   /** The text of the last error (empty while there is none). */
   public TextValue getErrorTextValue()
   {
      return errorText;
   }

   public void addChangeListener(final ValueListener listener)
   {
      changeListeners.addListener(listener);
   }

   public void removeChangeListener(final ValueListener listener)
   {
      changeListeners.removeListener(listener);
   }

   public void addStateListener(final ValueListener listener)
   {
      stateListeners.addListener(listener);
   }

   public void removeStateListener(final ValueListener listener)
   {
      stateListeners.removeListener(listener);
   }

   /**
    * Installs (or updates) the package in the background: downloads its content if it comes from a server, then
    * copies it into the packages folder. The listener is told when it is done, or why it failed. A package the user
    * has no licence for is refused.
    */
   public void install(final CompletionListener listener)
   {
      Objects.requireNonNull(listener);
      // The licence is checked before busy-ness, so an unlicensed package always fails with an
      // IOException.
      if (!licensed)
      {
         listener.onFailure(new IOException("package " + id + " is not licensed"));
         return;
      }
      // A second request while waiting or running is refused. WAITING is set before queueing, so a
      // call right after this one already sees the package as busy.
      if (getActivity() != PackageActivity.IDLE)
      {
         listener.onFailure(new TaskCancelledException("package " + id + " is busy"));
         return;
      }
      setError("");
      setActivity(PackageActivity.WAITING);
      // Source and version are taken now. An update() while the job is queued does not change what
      // gets installed; the later refresh then reports UPDATABLE.
      final URI from = source;
      final String toVersion = version;
      INSTALL_QUEUE.execute(() -> {
         try
         {
            installer.install(id, toVersion, from, new PackageInstaller.Progress()
            {
               @Override
               public void downloading(final double fraction)
               {
                  // The installer calls back on the install thread. State changes are posted to
                  // the UI thread.
                  onUiThread(() -> {
                     setActivity(PackageActivity.DOWNLOADING);
                     progress.setValue(fraction);
                  });
               }

               @Override
               public void installing()
               {
                  onUiThread(() -> setActivity(PackageActivity.INSTALLING));
               }
            });
            // Activity returns to IDLE and the status is refreshed before the listener is told, so
            // the listener sees the final state.
            onUiThread(() -> {
               setActivity(PackageActivity.IDLE);
               refreshInstallStatus();
               listener.taskCompleted();
            });
         }
         catch (final IOException | RuntimeException e)
         {
            onUiThread(() -> {
               setActivity(PackageActivity.IDLE);
               // Exceptions may have no message. The exception's own text is used instead, so the
               // error text is never empty on failure.
               setError(e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage());
               refreshInstallStatus();
               listener.onFailure(e);
            });
         }
      });
   }

   /** Removes the installed package from the packages folder. */
   public void uninstall()
   {
      // A busy package is silently left alone.
      if (getActivity() != PackageActivity.IDLE)
         return;
      // Unlike install, this runs on the caller's thread.
      try
      {
         installer.uninstall(id);
         setError("");
      }
      catch (final IOException e)
      {
         setError(e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage());
      }
      refreshInstallStatus();
   }

   /** Reads the install status again from the packages folder. */
   public void refreshInstallStatus()
   {
      final String installed = installer.getInstalledVersion(id);
      // Any difference from the offered version counts as UPDATABLE, older or newer. Installed
      // "2.0" with "1.3" offered gives UPDATABLE.
      final InstallStatus status = installed == null ? InstallStatus.NOT_INSTALLED
                                   : installed.equals(version) ? InstallStatus.INSTALLED : InstallStatus.UPDATABLE;
      if (status != installStatus.getValue())
      {
         installStatus.setValue(status);
         fireStateChanged();
      }
   }

   /** Where the installed package lies (whether it is installed or not). */
   public File getInstallDirectory()
   {
      return installer.getInstallDirectory(id);
   }

   private void setActivity(final PackageActivity newActivity)
   {
      // Repeated progress calls in the same activity only change the progress, with no state
      // event.
      if (activity.getValue() == newActivity)
         return;
      activity.setValue(newActivity);
      // Progress means something only while downloading; every other activity resets it to 0.
      if (newActivity != PackageActivity.DOWNLOADING)
         progress.setValue(0.0);
      fireStateChanged();
   }

   private void setError(final String text)
   {
      errorText.setValue(text);
      // The error flag follows the text: an empty text clears it. Change listeners are told even
      // when the text is the same.
      hasError.setValue(!text.isEmpty());
      changeListeners.fireValueChanged(this, this, null);
   }

   private void fireStateChanged()
   {
      stateListeners.fireValueChanged(this, this, null);
   }

   private static void onUiThread(final Runnable task)
   {
      // Without a registry the task runs at once, on whatever thread called.
      final ActionRegistry registry = ActionRegistry.getInstance();
      if (registry != null)
         registry.asyncExec(task);
      else
         task.run();
   }

   @Override
   public String toString()
   {
      return id + " " + version;
   }
}
