/*
 * Runs an analysis for one sample file in the background and caches the parsed result on disk, so
 * a repeat request with the same parameters reads the file instead of recomputing. analyze merges
 * the per-call parameters over the constructor ones and wraps analyzeSync in an AnalysisTask whose
 * future it returns. analyzeSync holds the sample's write lock and runs loadOrCompute through the
 * shared keyed executor, keyed by the cache file. loadOrCompute reads an existing cache file
 * through the reader; otherwise the runner writes that file and it is read back. The cache file
 * name is a hash of the program file's bytes and the parameter values in key order, so a changed
 * program file leads to a different name.
 */
package unnamed;

import com.drarovan.base.serial.file.BadValueException;
import com.drarovan.flt.app.Application;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

public class AnalysisCache {
    private final AnalysisFileLoader reader;
    private final String namePrefix;
    private final DataFormat format;
    private final HashMap<String, String> params;
    private final Executor executor;

    /**
     * Static, so every AnalysisCache instance submits its cache work to this one executor, keyed
     * by cache file.
     */
    private static final KeyedExecutor keyedExecutor = new KeyedExecutor(10);


    /**
     * Creates a cache that runs an analysis only if the local cache folder does
     * not already hold a result for the same file and parameters. If it does,
     * the cached analysis is returned instead.
     */
    public AnalysisCache(AnalysisFileLoader reader, String namePrefix,
                         DataFormat format, Map<String, String> analysisParams) {
        assert AnalysisModule.check(reader != null);
        assert AnalysisModule.check(namePrefix != null);
        this.reader = reader;
        this.namePrefix = namePrefix;
        this.format = format;
        this.params = new HashMap<>(analysisParams);
        // There are no core threads and idle threads end after five seconds, so an unused cache
        // keeps no threads alive.
        this.executor = new ThreadPoolExecutor(0, 3, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
    }

    /**
     * The future completes with the reader's result or exceptionally with an AnalysisException.
     * The task reports progress to the owner's task manager.
     */
    public CompletableFuture analyze(SampleOperations sampleOps, File file, Map<String, String> additionalParams) {
        assert AnalysisModule.checkState(!sampleOps.isReleased());

        // Per-call values override constructor values for equal keys; the copy leaves this.params
        // unchanged for later calls.
        final HashMap params = new HashMap<>(this.params);
        params.putAll(additionalParams);

        final AnalysisTask task = new AnalysisTask(
                executor,
                sampleOps.getOwner().getTaskManager(),
                () -> analyzeSync(sampleOps, file, this.format, params),
                file);
        task.submit();
        return task.getFuture();
    }

    /**
     * With null input the field itself is returned, not a copy, so callers must only read the
     * result.
     */
    private Map<String, String> mergeParams(Map<String, String> additionalParams) {
        if (additionalParams == null) {
            return this.params;
        }
        final HashMap map = new HashMap<>(this.params);
        map.putAll(additionalParams);
        return map;
    }

    /**
     * Lets the AnalysisException rethrown below leave the method without a throws clause.
     */
    @SneakyThrows
    private Object analyzeSync(SampleOperations sampleOps, File file, DataFormat format, HashMap<String, String> params) {
        assert AnalysisModule.checkState(file != null);
        assert AnalysisModule.checkState(!sampleOps.getOwner().isClosed());
        assert AnalysisModule.checkState(!sampleOps.isReleased());

        final com.drarovan.samplefile.SampleFile sampleFile = sampleOps.getSampleFiles().get(file);

        // The lock is held across both the cache check and the computation, and the finally block
        // releases it even when analysis fails.
        final Lock writeLock = sampleOps.getWriteLock();
        if (writeLock != null) {
            writeLock.lock();
        }
        try {
            // check cache
            final File cacheFile = cacheFile(sampleOps.getCacheDirectory(), params);
            final AtomicReference<Object> ref = new AtomicReference<>(null);
            try {
                // The result comes back through ref because the lambda cannot assign a local
                // variable; reading it right after execute returns relies on the lambda having
                // finished by then.
                keyedExecutor.execute(cacheFile, () -> {
                    ref.set(loadOrCompute(sampleOps, sampleFile, cacheFile, format, params));
                });
                assert AnalysisModule.checkState(ref != null);
                assert AnalysisModule.check(ref.get() != null);
                return ref.get();
            } catch (Exception ex) {
                assert (AnalysisModule.checkState(ex instanceof AnalysisException));
                if (ex instanceof AnalysisException) {
                    throw (AnalysisException) ex;
                }
                throw new IllegalStateException(ex);
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    private Object loadOrCompute(SampleOperations sampleOps,
                                 com.drarovan.samplefile.SampleFile sampleFile,
                                 File cacheFile,
                                 DataFormat format,
                                 HashMap<String, String> params) throws BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, AnalysisException {
        assert AnalysisModule.checkState(sampleFile != null);
        assert AnalysisModule.checkState(cacheFile != null);
        assert AnalysisModule.checkState(!sampleOps.getOwner().isClosed());
        assert AnalysisModule.checkState(!sampleOps.isReleased());

        Object result = null;
        if (cacheFile.isFile()) {
            try {
                result = reader.apply(cacheFile);
            } catch (IOException e) {
                // An unreadable cache file is deleted and result stays null, so the same call
                // falls through to recomputing it.
                cacheFile.delete();
            }
        }
        if (result == null) {
            // otherwise compute and store
            sampleOps.prepareAnalysis();
            try {
                // The runner writes its output to cacheFile itself. A VampException keeps only its
                // localized message.
                VampAnalysisRunner.runAnalysis(sampleFile, cacheFile, format, params);
                assert AnalysisModule.check(cacheFile.exists());
            } catch (VampException e) {
                throw new AnalysisException(e.getLocalizedMessage());
            }
            try {
                // The returned value is always what was read back from disk, so a hit and a miss
                // produce the same kind of object.
                return reader.apply(cacheFile);
            } catch (IOException e) {
                throw new AnalysisException("Could not load vamp output analysis file: " + e.getLocalizedMessage());
            }
        }
        assert AnalysisModule.check(result != null);
        return result;
    }

    /**
     * Keys are sorted so that map iteration order cannot change the name, and only the values go
     * into the hash. For example, {b=2, a=1} gives values ["1", "2"] and the name namePrefix + "-"
     * + hex(hash).
     */
    public File cacheFile(File cacheDir, Map<String, String> additionalParams) {
        final Map<String, String> params = mergeParams(additionalParams);
        String[] paramValues = new String[params.size()];
        int idx = 0;
        List<String> paramNames = params.keySet().stream().sorted().toList();
        for (String key : paramNames) {
            paramValues[idx++] = params.get(key);
        }
        return new File(cacheDir, namePrefix + "-" + hashParams(paramValues));
    }

    /**
     * The hashed bytes are the whole program file, then each value through writeUTF, whose
     * two-byte length prefix keeps "ab","c" apart from "a","bc", then the four bytes of the int.
     * Any IOException becomes a RuntimeException. This includes a failed program-file read, and a
     * value whose encoding exceeds 65535 bytes, which makes writeUTF fail.
     */
    private String hashParams(String[] paramValues) {
        try {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(stream);
            dataOutputStream.write(Files.readAllBytes(Paths.get(Application.getInstance().getProgramFile().getPath())));
            for (String param : paramValues) {
                assert AnalysisModule.check(param != null);
                dataOutputStream.writeUTF(param);
            }
            dataOutputStream.writeInt(19); // fixed salt mixed into the hash
            dataOutputStream.flush();
            byte[] byteArray = stream.toByteArray();
            return StringUtils.toHexString(com.drarovan.base.io.Hashing.hash(byteArray));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
