/*
 * Builds and starts test-bot processes, either from a given executable or as a new JVM running the
 * application's main class from the current classpath. Command lines hold brace placeholders that
 * fillPlaceholders fills for each instance. Before each launch, that instance's old directories
 * are deleted and its environment is adjusted.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestBotLauncher extends com.drarovan.base.test.client.ProcessLauncher {
    private final int debugPort;

    public static TestBotLauncher createLauncher(String executablePath, int port, String host, String arg, List args) {
        List fullParams = new ArrayList();
        fullParams.add(executablePath);
        fullParams.add("--asserts");
        addDefaultArgs(fullParams, args);
        // A debug port of -1 makes fillPlaceholders skip the jvm-debug-port entry.
        return new TestBotLauncher(fullParams, port, host, arg, -1);
    }

    public static TestBotLauncher createDebugLauncher(int port, String host, String arg, int debugPort, List args) {
        // Uses the java binary of the JVM that is currently running.
        String javaPath = (new File(System.getProperty("java.home"), "bin" + File.separator + "java")).getAbsolutePath();
        List params = new ArrayList();
        params.add(javaPath);

        if (debugPort != -1) {
            // The address placeholder is filled per instance in fillPlaceholders.
            params.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:{jvm-debug-port}");
        }

        addSystemProperty("java.library.path", params);
        addSystemProperty("build_type", params);
        params.add("-Xms512m");
        params.add("-Xmx1g");
        params.add("-XX:+UseParallelGC");
        params.add("-XX:+HeapDumpOnOutOfMemoryError");
        String pointerValue = System.getProperty("forkjavaagent");
        String headlessPath = System.getProperty("forkagentlib");

        if (pointerValue != null) {
            params.add("-javaagent:" + pointerValue);
        }

        if (headlessPath != null) {
            params.add("-agentlib:" + headlessPath);
        }

        params.add("-ea");
        params.add("-cp");
        // Every literal occurrence of the working directory becomes "."; for example,
        // /w/a.jar:/w/b.jar with user.dir /w gives ./a.jar:./b.jar.
        params.add(normalizeName(System.getProperty("java.class.path"), System.getProperty("user.dir")));
        params.add("com.drarovan.flt.app.DrarovanStudioMain");
        addDefaultArgs(params, args);
        return new TestBotLauncher(params, port, host, arg, debugPort);
    }

    private static void addSystemProperty(String key, List list) {
        String prop = System.getProperty(key);
        if (prop != null) {
            list.add("-D" + key + "=" + prop);
        }
    }

    private static String normalizeName(String path, String fullName) {
        return path.replace(fullName, ".");
    }

    /**
     * Shared tail of both command lines; the caller's arguments come last.
     */
    private static void addDefaultArgs(List params, List paramsList) {
        params.add("-DshouldForceShutdownWhenAllTestClientsDisconnect=true");
        params.add("-DserverPort={port}");
        params.add("--test-bot");
        params.add("TestBot{test-bot}");
        params.addAll(paramsList);
    }

    private TestBotLauncher(List params, int p, String test, String file, int jvm) {
        super(params, p, test, file);
        this.debugPort = jvm;
    }

    @Override
    protected void fillPlaceholders(Map options, int test) {
        super.fillPlaceholders(options, test);

        if (this.debugPort != -1) {
            // Each instance gets its own port; for example, debug port 5005 with instance 2 gives
            // 5007.
            options.put("jvm-debug-port", String.valueOf(this.debugPort + test));
        }
    }

    @Override
    protected com.drarovan.base.test.client.LaunchedProcess launch(TaskContext context, int procId) throws IOException {
        // Runs before the superclass launch, so each bot starts without state left by an earlier
        // run of the same instance number.
        this.cleanDirectories(procId);
        return super.launch(context, procId);
    }

    private void cleanDirectories(int botInstance) {
        Logging.LOG.log("Cleaning directories for test bot " + botInstance);
        CursorData testBotDir;

        // The paths depend on the operating system, and the instance number keeps concurrent bots
        // apart; on any other system nothing is deleted.
        if (OperatingSystem.isLinux()) {
            testBotDir = CursorData.home().resolve(".DrarovanStudioTestBot" + botInstance);
            deleteDirectory(testBotDir);
        } else if (OperatingSystem.isMac()) {
            testBotDir = CursorData.home().resolve("Library/Application Support/Drarovan/Drarovan StudioTestBot" + botInstance);
            deleteDirectory(testBotDir);
            testBotDir = CursorData.home().resolve("Library/Caches/DrarovanTestBot" + botInstance);
            deleteDirectory(testBotDir);
        } else if (OperatingSystem.isWindows()) {
            String tmpdir = System.getenv("LOCALAPPDATA");
            // If LOCALAPPDATA is unset, nothing is cleaned on Windows.
            if (tmpdir != null) {
                testBotDir = CursorData.of(tmpdir + "\\Drarovan StudioTestBot" + botInstance);
                if (testBotDir != null) {
                    deleteDirectory(testBotDir);
                }
            }
        }

    }

    private void deleteDirectory(CursorData directory) {
        if (directory.exists()) {
            Logging.LOG.log("Deleting directory " + directory);

            try {
                directory.deleteRecursively();
            } catch (IOException e) {
                // Failures are only logged, so the launch still goes ahead.
                Logging.LOG.log("Error deleting directory " + directory, e);
            }
        }

    }

    @Override
    protected void prepareEnvironment(Map environment, int botInstance) {
        if (OperatingSystem.isLinux()) {
            // On Linux, the saved library path is moved back into LD_LIBRARY_PATH for the child,
            // and the holding variable is removed from its environment.
            String libraryPathValue = System.getenv("DRAROVAN_EXTERNAL_APP_LIBRARY_PATH");
            if (libraryPathValue != null) {
                Logging.LOG.log("Restoring original LD_LIBRARY_PATH before launching Example DAW test bot process: " + libraryPathValue);
                environment.remove("DRAROVAN_EXTERNAL_APP_LIBRARY_PATH");
                environment.put("LD_LIBRARY_PATH", libraryPathValue);
            }
        }

        CursorData logFile = CursorData.home().resolve(".DrarovanStudioTestBot" + botInstance + "-cpp-asserts.txt");
        File actualLogFile = logFile.toFile();
        // Deletes any log left by an earlier run; if the file is missing, delete just returns
        // false, and that result is ignored.
        actualLogFile.delete();
        environment.put("DRAROVAN_CPP_ASSERTS_FILE", actualLogFile.getAbsolutePath());
        super.prepareEnvironment(environment, botInstance);
    }
}
