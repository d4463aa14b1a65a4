/*
 * Tests drive a single package-manager row through its buttons against a live AppController whose
 * data lives in a temporary directory. Each test fills an AvailablePackages list from a described
 * folder or from a loopback HTTP server. It then builds the row on the event thread and clicks
 * buttons found by their localized label. Because installs run in the background, the tests poll
 * the package status or the widget tree on the event thread until the expected state appears.
 * Setup starts the app before each test, and teardown quits it, waits for its event thread to end
 * and then disposes it.
 */
package com.drarovan.flt.widget.package_manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.flt.app.AppController;
import com.drarovan.flt.packaging.manager.AvailablePackage;
import com.drarovan.flt.packaging.manager.AvailablePackages;
import com.drarovan.flt.packaging.manager.InstallStatus;
import com.drarovan.flt.packaging.manager.PackageInstaller;
import com.sun.net.httpserver.HttpServer;

import unnamed.ChildWindow;
import unnamed.Localizer;
import unnamed.Notifications;
import unnamed.PanelBase;
import unnamed.ProgressIndicator;
import unnamed.TextButton;

/** A row of the package manager: acquire, buy, install, update and uninstall a package through its buttons. */
class AvailablePackageWidgetTest
{
   /**
    * Holds the app data under "data" and every described package under "source", so nothing
    * outlives a test.
    */
   @TempDir
   Path dir;

   private AppController app;
   private AvailablePackages packages;

   @BeforeEach
   void start()
   {
      app = new AppController(dir.resolve("data").toFile());
      app.start();
      // The installer targets the registry's packages directory, so installs land in the same
      // directory the app's package manager reads.
      packages = new AvailablePackages(new PackageInstaller(app.getPackageManager().getRegistry().getPackagesDirectory()));
   }

   @AfterEach
   void stop() throws InterruptedException
   {
      // Quit comes first so the event thread can finish, and dispose only runs once that thread
      // has ended.
      app.quit();
      app.awaitEventThreadEnd();
      app.dispose();
   }

   /**
    * Writes the description with id, name, author, version and paid flag, plus presets/lead.txt
    * whose text carries the version, so an installed file shows which version arrived. It returns
    * the shared source folder, not the package folder, so a second call for the same id overwrites
    * it: describe("synths", "1.1", false) turns lead.txt into "lead 1.1".
    */
   private File describe(final String id, final String version, final boolean paid) throws IOException
   {
      final Path folder = dir.resolve("source").resolve(id);
      Files.createDirectories(folder.resolve("presets"));
      Files.writeString(folder.resolve(AvailablePackages.DESCRIPTION), "id=" + id + "\nname=" + id + " pack\nauthor=Ann\n"
                                                                        + "version=" + version + "\npaid=" + paid + "\n");
      Files.writeString(folder.resolve("presets/lead.txt"), "lead " + version);
      return dir.resolve("source").toFile();
   }

   /**
    * Matches buttons by their visible text against the localized string "package_manager." + key,
    * so a row is checked by what it shows. Every caller runs it inside syncExec.
    */
   private List<TextButton> buttons(final AvailablePackageWidget widget, final String key)
   {
      final List<TextButton> found = new ArrayList<>();
      collect(widget, TextButton.class, found);
      found.removeIf(b -> !Localizer.getString("package_manager." + key).equals(b.getText()));
      return found;
   }

   /**
    * Depth-first walk that includes the root itself, so a root of the wanted type is collected
    * too.
    */
   private static <T> void collect(final ChildWindow root, final Class<T> type, final List<T> into)
   {
      if (type.isInstance(root))
         into.add(type.cast(root));
      for (final ChildWindow child : root.getChildren())
         collect(child, type, into);
   }

   private void click(final AvailablePackageWidget widget, final String key)
   {
      // The button is looked up and clicked on the event thread; exactly one button must match,
      // with the key as the failure message, and click() must report true.
      app.syncExec(() -> {
         final List<TextButton> found = buttons(widget, key);
         assertEquals(1, found.size(), key);
         assertTrue(found.getFirst().click());
      });
   }

   /**
    * Polls the condition on the event thread every 20 ms for at most 10 seconds and fails with
    * AssertionError on timeout. The one-element array carries the result out of the lambda.
    */
   private void await(final BooleanSupplier onEventThread) throws InterruptedException
   {
      final long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
      final boolean[] done = new boolean[1];
      while (System.nanoTime() < end)
      {
         app.syncExec(() -> done[0] = onEventThread.getAsBoolean());
         if (done[0])
            return;
         Thread.sleep(20);
      }
      throw new AssertionError("timed out");
   }

   private AvailablePackageWidget widgetOf(final String id)
   {
      final AvailablePackageWidget[] widget = new AvailablePackageWidget[1];
      // The row is created on the event thread and handed out through a one-element array.
      app.syncExec(() -> widget[0] = AvailablePackageWidget.create(packages.find(id)));
      return widget[0];
   }

   @Test
   void thePackageManagerActionOpensARowForEachPackageOfTheSourceThePreferencesName() throws Exception
   {
      // drums and keys are both written into the same source folder, so the folder named in the
      // preference holds two packages and the dialog must show two rows.
      describe("drums", "1.0", false);
      app.getPreferences().set(AvailablePackages.SOURCE_SETTING, describe("keys", "2.0", true).getPath());
      final List<AvailablePackageWidget> rows = new ArrayList<>();
      app.syncExec(() -> {
         assertTrue(app.invokeAction("package_manager"));
         // The dialog opened by the action is taken to be the last open dialog.
         collect(PanelBase.getOpenDialogs().getLast(), AvailablePackageWidget.class, rows);
      });
      assertEquals(2, rows.size());
   }

   @Test
   void aFreePackageFromAFolderIsAcquiredInstalledUpdatedAndUninstalled() throws Exception
   {
      packages.loadFromFolder(describe("synths", "1.0", false));
      final AvailablePackage pack = packages.find("synths");
      final AvailablePackageWidget widget = widgetOf("synths");
      final File installed = new File(pack.getInstallDirectory(), "presets/lead.txt");

      // For a free package the first install click only acquires it (it becomes licensed), and the
      // second click starts the background installation.
      click(widget, "install_button");
      assertTrue(pack.isLicensed());
      click(widget, "install_button");
      await(() -> pack.getInstallStatus() == InstallStatus.INSTALLED);
      assertEquals("lead 1.0", Files.readString(installed.toPath()));

      // Rewriting the source with version 1.1 is enough to turn the installed package into
      // UPDATABLE.
      packages.loadFromFolder(describe("synths", "1.1", false));
      await(() -> pack.getInstallStatus() == InstallStatus.UPDATABLE);
      click(widget, "update_button");
      await(() -> pack.getInstallStatus() == InstallStatus.INSTALLED);
      assertEquals("lead 1.1", Files.readString(installed.toPath()));

      // Uninstalling is checked without polling: status and files are already gone when the click
      // returns, and the row offers install again.
      click(widget, "uninstall_button");
      assertEquals(InstallStatus.NOT_INSTALLED, pack.getInstallStatus());
      assertFalse(installed.exists());
      app.syncExec(() -> assertEquals(1, buttons(widget, "install_button").size()));
   }

   @Test
   void aPackageFromALoopbackServerShowsItsDownloadProgress() throws Exception
   {
      // The archive holds 200,000 zero bytes under kits/kick.txt.
      final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
      try (ZipOutputStream zip = new ZipOutputStream(zipped))
      {
         zip.putNextEntry(new ZipEntry("kits/kick.txt"));
         zip.write(new byte[200_000]);
      }
      final byte[] archive = zipped.toByteArray();
      final CountDownLatch rest = new CountDownLatch(1);
      // Port 0 picks a free port on the loopback address, and the URI below reads it back from the
      // server.
      final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/store/index.properties", exchange -> {
         // The index names the package, its version and its archive file, which is resolved
         // against the /store/ base.
         final byte[] index = "drums.name=Drums\ndrums.version=2\ndrums.archive=drums.zip\n".getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, index.length);
         try (OutputStream out = exchange.getResponseBody())
         {
            out.write(index);
         }
      });
      server.createContext("/store/drums.zip", exchange -> {
         // The full length is announced up front, but only the first half is sent before the
         // handler waits on the latch for up to 10 seconds. That keeps the download visibly
         // partway done.
         exchange.sendResponseHeaders(200, archive.length);
         try (OutputStream out = exchange.getResponseBody())
         {
            out.write(archive, 0, archive.length / 2);
            out.flush();
            rest.await(10, TimeUnit.SECONDS);
            out.write(archive, archive.length / 2, archive.length - archive.length / 2);
         }
         catch (final InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      });
      server.start();
      try
      {
         packages.loadFromServer(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/store/"));
         final AvailablePackage pack = packages.find("drums");
         final AvailablePackageWidget widget = widgetOf("drums");
         click(widget, "install_button");
         click(widget, "install_button");
         final List<ProgressIndicator> bar = new ArrayList<>();
         await(() -> {
            bar.clear();
            collect(widget, ProgressIndicator.class, bar);
            // With half the archive sent and the rest held back, the single progress bar should
            // pass 0.3 yet stay below 1.0.
            return bar.size() == 1 && bar.getFirst().getProgress() > 0.3;
         });
         assertTrue(bar.getFirst().getProgress() < 1.0);
         // Releasing the latch lets the handler send the second half, so installation can finish.
         rest.countDown();
         await(() -> pack.getInstallStatus() == InstallStatus.INSTALLED);
         assertEquals(200_000, new File(pack.getInstallDirectory(), "kits/kick.txt").length());
      }
      finally
      {
         // Counting down again in finally makes sure a failing test never leaves the handler
         // blocked when the server stops.
         rest.countDown();
         server.stop(0);
      }
   }

   @Test
   void aPaidPackageStaysUnlicensedUntilTheStoreSaysItIsPaidFor() throws Exception
   {
      packages.loadFromFolder(describe("strings", "1.0", true));
      final AvailablePackage pack = packages.find("strings");
      final AvailablePackageWidget widget = widgetOf("strings");
      final int before = Notifications.getNotices().size();

      // Buying before the store reports payment must leave the package unlicensed and add exactly
      // one notice, an error one.
      click(widget, "buy_button");
      assertFalse(pack.isLicensed());
      assertTrue(Notifications.getNotices().getLast().error());
      assertEquals(before + 1, Notifications.getNotices().size());
      final Exception[] refused = new Exception[1];
      // The failure is checked right after install returns, so here the refusal reaches onFailure
      // before the call ends.
      pack.install(new com.drarovan.base.async.CompletionListener()
      {
         @Override
         public void taskCompleted()
         {
         }

         @Override
         public void onFailure(final Exception e)
         {
            refused[0] = e;
         }
      });
      assertTrue(refused[0] instanceof IOException);
      assertEquals(InstallStatus.NOT_INSTALLED, pack.getInstallStatus());

      // Once the package manager marks it paid, the same buy click licenses it and the row
      // switches to its install button.
      app.getPackageManager().markPaidForTest("strings");
      click(widget, "buy_button");
      assertTrue(pack.isLicensed());
      app.syncExec(() -> assertEquals(1, buttons(widget, "install_button").size()));
   }

   @Test
   void aFailedInstallationIsReportedAndLeavesThePackageUninstalled() throws Exception
   {
      packages.loadFromFolder(describe("pads", "1.0", false));
      final AvailablePackage pack = packages.find("pads");
      final AvailablePackageWidget widget = widgetOf("pads");
      // The first click only licenses the package; the source is deleted before the real install
      // starts.
      click(widget, "install_button");
      // Paths are sorted in reverse so children come before their folders, letting each folder be
      // empty when it is deleted.
      Files.walk(dir.resolve("source/pads")).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
      final int before = Notifications.getNotices().size();

      click(widget, "install_button");
      // The failure surfaces asynchronously: first as an error notice, then as the package's error
      // flag with a text naming the package. The package stays NOT_INSTALLED and the row offers
      // install again.
      await(() -> Notifications.getNotices().size() > before);
      final Notifications.Notice notice = Notifications.getNotices().getLast();
      assertTrue(notice.error());
      await(() -> pack.hasErrorValue().getValue());
      assertTrue(pack.getErrorTextValue().getValue().contains("pads"), pack.getErrorTextValue().getValue());
      assertEquals(InstallStatus.NOT_INSTALLED, pack.getInstallStatus());
      app.syncExec(() -> assertEquals(1, buttons(widget, "install_button").size()));
   }
}
