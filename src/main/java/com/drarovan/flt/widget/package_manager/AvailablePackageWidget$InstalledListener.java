/*
 * Completion listener for package installs and updates. It does nothing on success and, on
 * failure, shows an error notification tied to the given window with the exception's localized
 * message.
 */
package com.drarovan.flt.widget.package_manager;

import com.drarovan.base.async.CompletionListener;

import unnamed.AbstractTopLevelWindow;
import unnamed.Notifications;
import unnamed.TaskCancelledException;

final class AvailablePackageWidget$InstalledListener implements CompletionListener {
    private final AbstractTopLevelWindow task;

    public AvailablePackageWidget$InstalledListener(final AbstractTopLevelWindow task) {
        this.task = task;
    }

    @Override
    public void taskCompleted() {
    }

    @Override
    public void onFailure(final Exception ex) {
        // A TaskCancelledException is not reported as an error, so a cancelled install stays
        // silent.
        if (!(ex instanceof TaskCancelledException)) {
            Notifications.showError(this.task, "package_manager.failed_to_install_package",
                    new Object[]{ex.getLocalizedMessage()});
        }
    }
}
