package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.FileSelectionMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileMetadata;
import unnamed.Invariants2;

/**
 * A Windows file dialog.
 */
class Win32FileDialog extends DialogFactory
{
    public Win32FileDialog(Win32Display display) {
        super(display);
    }

    @Override
    public Win32Display getDisplay() {
        return (Win32Display)super.getDisplay();
    }

    @Override
    protected void showDialog() {
        Win32TitledWindowHandle win32ParentWindow = (Win32TitledWindowHandle) getParentWindow();

        File initFilePath = getInitialFile();
        String initDir = null;
        String initFilename = null;

        if(getInitialDirectory() != null)
            initDir = getInitialDirectory().getAbsolutePath();

        if(initFilePath != null) {
            initFilename = initFilePath.getName();

            if(initDir == null)
                initDir = initFilePath.getParent();
        }

        Win32Display display = getDisplay();

        List<String> allExtensions = new ArrayList<String>();

        for(FileMetadata filter : (List<FileMetadata>) filters) {
            String[] patterns = filter.getExtensions();

            for(String pattern : patterns)
                allExtensions.add(pattern);
        }

        String initFileType;

        if(allExtensions.size() > 0)
            initFileType = allExtensions.get(0);
        else
            initFileType = "\u0000";

        List<String> filterNamesAndPatterns = new ArrayList<String>();

        if(!isMultipleSelectionAllowed()) {
            String title = "Supported files";
            filterNamesAndPatterns.add(buildFilterLabel(title, allExtensions));
            filterNamesAndPatterns.add(buildFilterPattern(allExtensions));
        }

        for(FileMetadata filter : (List<FileMetadata>) filters) {
            List<String> patterns = List.of(filter.getExtensions());
            filterNamesAndPatterns.add(buildFilterLabel(filter.getDescription(), patterns));
            filterNamesAndPatterns.add(buildFilterPattern(patterns));
        }

        filterNamesAndPatterns.add("All files");
        filterNamesAndPatterns.add("*.*");

        final String selectionInitFilename = initFilename;
        final String selectionInitDir = initDir;

            getDisplay().runAsync(() -> showNative(
                    display.nativeHandle,
                    win32ParentWindow != null ? win32ParentWindow.getNativeRenderHandle() : 0L,
                    getTitle(),
                    isMultipleSelectionAllowed(),
                    isSavingProject(),
                    shouldAskIfFileWillBeOverwritten(),
                    getSelectionMode() == FileSelectionMode.DIRECTORY_ONLY,
                    selectionInitDir,
                    selectionInitFilename,
                    initFileType,
                    filterNamesAndPatterns.toArray(new String[0]),
                    selectedPaths.toArray(new String[0])
            ));
    }

    private String buildFilterLabel(String title, List<String> extensions) {
        String label = title + " (";

        for(int i = 0; i < extensions.size(); i++) {
            if(i > 0)
                label += ", ";

            label += "*." + extensions.get(i);
        }

        label += ")";
        return label;
    }

    private String buildFilterPattern(List<String> allExtensions) {
        String pattern = "";

        for(int i = 0; i < allExtensions.size(); i++) {
            if(i > 0)
                pattern += ";";

            pattern += "*." + allExtensions.get(i);
        }

        return pattern;
    }

    @Override
    public void addSelectedFile(File path) {
        super.addSelectedFile(path);
        selectedPaths.add(path.getAbsolutePath());
    }

    private native void showNative(
            long display,
            long parentWindow,
            String title,
            boolean allowMultipleSelection,
            boolean savingProject,
            boolean askIfFileWillBeOverwritten,
            boolean dirSelection,
            String initDir,
            String initFilename,
            String initFileType,
            String[] filterNamesAndPatterns,
            String[] initSelection);

    protected void handleFileSelection(String[] paths) {
        assert Invariants2.check(paths.length > 0);

        if(paths.length == 0)
            handleCancel();
        else {
            getDisplay().asyncExec(new FileDialogResultTask(this, paths));
        }
    }

    protected void handleCancel() {
        getDisplay().asyncExec(new ShowFileDialogTask(this));
    }

    final List<String> selectedPaths = new ArrayList<String>();
}
