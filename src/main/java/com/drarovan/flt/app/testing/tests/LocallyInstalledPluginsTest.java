/*
 * Per-file tests for locally installed plugin files under "plugins". For each file, they read its
 * metadata and load it into an instrument track's device chain. The instance that runs setup keeps
 * one shared project and device chain, and creates new ones only when none exist or the document
 * was disposed. For each descendant test it registers that test as a document listener and gives
 * it fresh wrappers over the same documents. Teardown saves the project; unless justOpen is set,
 * it also deletes the project and clears the shared fields so the next setup starts again. The
 * order values run canReadMetadata before canLoadPlugin.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.DescendantTest;
import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestPluginDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestListenerRegistry;
import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginContainerMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.FileMetadata;
import unnamed.CursorData;
import unnamed.OsCheck;
import unnamed.PluginFileType;
import unnamed.PluginState;
import unnamed.TestSetupException;
import unnamed.TimeoutCheck;
import unnamed.TrackKind;

@TestCategory(value = "Plugins")
public class LocallyInstalledPluginsTest extends DrarovanStudioLocallyInstalledFileTest {

    /**
     * On the setup-running instance this holds the shared project; on a descendant it holds a
     * wrapper assigned during setup.
     */
    private TestProject mProject;
    private TestDeviceChain mDeviceChain;

    @Override
    protected String getTopLevelTestDataDirectoryPath() {
        return "plugins";
    }

    @Override
    protected boolean shouldCreateTestForFileType(final FileMetadata metadata) {
        return metadata instanceof PluginFileType;
    }

    @Override
    protected boolean shouldCreateTestForFile(final CursorData file) {
        // Blacklisted files are rejected before the inherited checks run.
        if (isFileBlacklisted(file)) {
            return false;
        }

        return super.shouldCreateTestForFile(file);
    }

    private boolean isFileBlacklisted(final CursorData fileRef) {
        if (OsCheck.isWindows()) {
            final String name = fileRef.getName();
            final String extension = fileRef.getExtension();

            // Only on Windows: a .dll file whose name starts with "iZ" but not "iZotope" is
            // skipped, so "iZfoo.dll" is excluded and "iZotope X.dll" is kept. The extension check
            // ignores case, but the name check does not.
            if (extension.equalsIgnoreCase("dll") && name.startsWith("iZ") && !name.startsWith("iZotope")) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void setupDescendandTest(final DescendantTest descendantTest) throws TestSetupException {
        super.setupDescendandTest(descendantTest);
        final LocallyInstalledPluginsTest parent = (LocallyInstalledPluginsTest)descendantTest;
        // The shared project is rebuilt when it is missing or its document is disposed, for
        // example after deletion in teardown.
        if (mProject == null || ((EventSink)mProject.getDocument()).isDisposed()) {
            mProject = parent.createTestProject(0, 0);
            mDeviceChain = mProject.getTrack(TrackKind.INSTRUMENT).getDeviceChain();
        }

        ((TestListenerRegistry)((EventSink)mProject.getDocument()).getListeners()).register(parent);
        // Each descendant gets new wrappers bound to itself but over the shared documents, so
        // checks are reported against the right test.
        parent.mProject = new TestProject(parent, (EventSink)mProject.getDocument());
        parent.mDeviceChain = new TestDeviceChain(parent, (DeviceChain)mDeviceChain.getDocument());

        parent.openedProject(parent.mProject);
    }

    @Override
    protected void tearDownDescendantTest(final DescendantTest descendantTest, final boolean justOpen) {
        super.tearDownDescendantTest(descendantTest, justOpen);
        final LocallyInstalledPluginsTest parent = (LocallyInstalledPluginsTest)descendantTest;

        if (parent.mProject != null) {
            parent.mProject.save();
        }
        
        // With justOpen set, the shared project survives for the next descendant; otherwise it is
        // deleted and the fields are cleared so the next setup creates it again.
        if (!justOpen) {
            parent.mProject.delete();
            mProject = null;
            mDeviceChain = null;
        }

        parent.mProject = null;
    }

    @Test(order = 10)
    public void canReadMetadata() throws CouldNotReadMetadataException, TestSetupException {
        final File file = getFile().toFile();

        final PluginMetadata metadata = (PluginMetadata)MetadataReaders.getInstance().read(file);
        // The metadata must be either a single plugin file or a container; a container supplies
        // its file metadata below.
        check(metadata instanceof PluginFileMetadata || metadata instanceof PluginContainerMetadata);

        final PluginFileMetadata fileMetadata;
        if (metadata instanceof PluginFileMetadata) {
            fileMetadata = (PluginFileMetadata)metadata;
        }
        else {
            fileMetadata = ((PluginContainerMetadata)metadata).getFileMetadata();
        }

        check(fileMetadata).isNotNull();
        check("File is correct", fileMetadata.getFile()).isEqualTo((Object)file);
        check("Has some plugins", fileMetadata.getPluginCount() > 0);

        final PluginFileType fileType = fileMetadata.getFileType();
        check(fileType).isNotNull();

        // Fails unless the reported file type is an instance of the class that
        // FileMetadata.forFile gives for the same file.
        cast(fileType, FileMetadata.forFile(file).getClass());

        // Size and modification time must match what the file system reports for the file.
        check("File size correct", fileMetadata.getSize()).isEqualTo(file.length());
        check("Last modified time correct", fileMetadata.getLastModified()).isEqualTo(file.lastModified());
    }

    @Test(order = 11)
    public void canLoadPlugin() throws CouldNotReadMetadataException, TestSetupException {
        // Waits for pending work so that the device count read next is stable.
        mProject.waitUntilIdle();

        final int initialDeviceCount = mDeviceChain.size();

        final File file = getFile().toFile();
        // Inserting at index 0 makes getDevice(0) the new plugin.
        mDeviceChain.insertPlugin(file, 0);
        check("Device Count", mDeviceChain.size()).isEqualTo(initialDeviceCount + 1);

        final TestPluginDevice plugin = cast(mDeviceChain.getDevice(0), TestPluginDevice.class);
        final DeviceId deviceId = cast(plugin.getDeviceId(), DeviceId.class);

        //re-read file metadata
        final PluginMetadata metadata = (PluginMetadata)MetadataReaders.getInstance().read(file);
        check(metadata instanceof PluginFileMetadata || metadata instanceof PluginContainerMetadata);

        final DeviceId metaPluginId;
        // The expected id comes from the container, or else from the first plugin listed in the
        // file.
        if (metadata instanceof PluginContainerMetadata) {
            metaPluginId = ((PluginContainerMetadata)metadata).getDeviceId();
        }
        else {
            final PluginFileMetadata pluginFileMetadata = cast(metadata, PluginFileMetadata.class);
            metaPluginId = pluginFileMetadata.getPlugin(0).getDeviceId();
        }

    
        check("Device id correct", deviceId).isEqualTo(metaPluginId);

        //open plugin
        plugin.open();
        check("Device loaded successfully", plugin.getState()).isEqualTo(PluginState.LOADED);
        
        //shut down device
        plugin.remove();
        // Removal can finish asynchronously, so the device count is polled until it returns to the
        // initial value.
        waitForDeviceToBeDeleted(initialDeviceCount);
        
        //shut down project
        mProject.close();
    }

    private void waitForDeviceToBeDeleted(final int expectedDeviceCount) {
        final long waitInterval = 50;
        final long timeout = 5000;

        // Polls up to 100 times (5000 / 50) at 50 ms intervals and returns as soon as the count is
        // at or below the expected value. An interrupted sleep is printed and polling continues.
        // Only when the time runs out is a TimeoutCheck recorded.
        for (long time = 0; time < timeout / waitInterval; time++) {
            if (mDeviceChain.size() <= expectedDeviceCount) {
                return;
            }

            try {
                Thread.sleep(waitInterval);
            }
            catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        addCheck(new TimeoutCheck("Plugin deleted", timeout, TimeUnit.MILLISECONDS));
    }
}
