/*
 * Turns a dialog result into one of two callbacks.
 */
package unnamed;

class ConfirmationListener implements ResultListener {
    final Runnable onConfirm;
    final Runnable onCancel;
    
    ConfirmationListener(Runnable onConfirm, Runnable onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }
    
    public void handleResult(final DialogResult result) {
        // Only a result whose button equals the OK ordinal runs onConfirm; any other button runs
        // onCancel.
        if (result.getButton() == DialogButton.OK.ordinal()) {
            onConfirm.run();
        } else {
            onCancel.run();
        }
    }

    @Override
    public void eventOccurred(Object payload) {
        // The payload must be a DialogResult, or the cast throws ClassCastException.
        handleResult((DialogResult) payload);
    }
}
