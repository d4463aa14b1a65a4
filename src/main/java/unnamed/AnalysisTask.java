/*
 * Runs one analysis computation on the given executor and hands the outcome to a
 * CompletableFuture. run stores either the result or the AnalysisException it caught. onFinished
 * then completes the future normally with the result, or exceptionally with the error, from
 * whatever state run left. The file name appears only in the task details.
 */
package unnamed;

import com.drarovan.base.platform.Platform;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * result and error are written in run and read in onFinished; exactly one of them is meant to be
 * set.
 */
class AnalysisTask extends BackgroundTask {
    Object result = null;
    private final AnalysisSupplier computation;
    private final String fileName;
    private final CompletableFuture future;
    private AnalysisException error;

    public AnalysisTask(Executor executor, TaskManager messageHandler, AnalysisSupplier computation, File file) {
        super(messageHandler, executor);
        this.computation = computation;
        this.fileName = file.getName();
        this.future = new CompletableFuture();
    }

    @Override
    protected void describe(DescriptionBuilder output) {
        output.visitLocalizationKey(AnalysisModule.LOCALIZATION, "running_analysis");
    }

    @Override
    protected void collectDetails(Consumer<String> details) {
        super.collectDetails(details);
        details.accept(fileName);
    }

    @Override
    public void run() {
        Platform.checkWorkerThread();
        try {
            this.result = computation.get();
            assert (AnalysisModule.checkState(this.result != null));
            // A null result becomes an AnalysisException even when assertions are off, so the
            // future is completed exceptionally rather than with null.
            if (this.result == null) {
                throw new AnalysisException("Vamp analisis returned null value");
            }
        }catch (AnalysisException ex) {
            AnalysisModule.LOG.error("Error during audio analysis: ", ex);
            this.error = ex;
        }
    }

    public CompletableFuture getFuture() {
        return future;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        if (error != null) {
            future.completeExceptionally(error);
        } else {
            future.complete(result);
        }
    }
}
