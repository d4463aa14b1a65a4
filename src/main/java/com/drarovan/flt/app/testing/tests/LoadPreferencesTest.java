/*
 * One test instance is created for each file under preferences-to-load whose extension ends in
 * "prefs". Each instance loads its file through the PreferencesLoader singleton and passes if the
 * result is not null.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.audio.prefs.PreferencesData;
import com.drarovan.audio.prefs.PreferencesLoader;

import unnamed.FileMetadata;
import unnamed.CursorData;

@TestCategory(value = "Platform")
public class LoadPreferencesTest extends DrarovanStudioTestDataFileTest {
    @Override
    protected boolean mustKnowFileType() {
        // The file type does not have to be known, so files are selected only by
        // shouldCreateTestForFile.
        return false;
    }

    @Override
    protected String getTopLevelDirectoryPath() {
        return "preferences-to-load";
    }

    @Override
    protected boolean shouldCreateTestForFileType(FileMetadata metadata) {
        throw new IllegalStateException();
    }

    @Override
    protected boolean shouldCreateTestForFile(CursorData file) {
        // Uses endsWith, so any extension that ends in "prefs" qualifies, not only one that equals
        // it.
        return file.getExtension().endsWith("prefs");
    }

    @Test
    public void testLoadPreferences() {
        final CursorData file = getFile();
        check(file);

        check(call(() -> {
            final PreferencesLoader preferencesLoader = PreferencesLoader.getInstance();
            // The cast fails the call if the loader returns another type.
            final PreferencesData data = (PreferencesData)preferencesLoader.load(file);
            return data;
        })).isNotNull();
    }
}
