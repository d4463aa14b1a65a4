/*
 * Runs an external analysis host process over an audio file and moves its result into place. The
 * plugin directory and host executable paths are resolved once, when the class loads. runAnalysis
 * builds the environment and writes the settings as key=value lines to a "-config" file beside the
 * output. It then runs the host with a fixed argument order, and the host writes to a "-tmp" file
 * that is renamed to the output only after a zero exit code.
 */
package unnamed;

import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessResult;
import com.drarovan.base.io.ProcessRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VampAnalysisRunner {
    private static final String vampPluginPath = defaultVampPath();
    private static final String vampLibraryPath = defaultLibraryPath();

    private static String defaultVampPath() {
        return ResourcePaths.get().vampPluginDirectory(Platform.current()).getAbsolutePath();
    }

    private static String defaultLibraryPath() {
        return ResourcePaths.get().vampHostExecutable(Platform.current()).getAbsolutePath();
    }

    public static void runAnalysis(com.drarovan.samplefile.AudioFileInfo sampleFile, File outputFile, DataFormat format, Map settings) throws VampException {
        HashMap envVars = new HashMap();
        // On Linux, a set DRAROVAN_VAMP_HOST_LIBRARY_PATH becomes LD_LIBRARY_PATH, and VAMP_PATH
        // is then left unset. Other platforms only get VAMP_PATH when a plugin directory is known.
        if (OperatingSystem.isLinux()) {
            String envLibPath = System.getenv("DRAROVAN_VAMP_HOST_LIBRARY_PATH");
            if (envLibPath != null) {
                envVars.put("LD_LIBRARY_PATH", envLibPath);
            } else if (vampPluginPath != null && !vampPluginPath.isEmpty()) {
                envVars.put("VAMP_PATH", vampPluginPath);
            } else {
                Checks.LOG.warn("DRAROVAN_VAMP_HOST_LIBRARY_PATH not specified");
            }
        } else if (vampPluginPath != null && !vampPluginPath.isEmpty()) {
            envVars.put("VAMP_PATH", vampPluginPath);
        }

        File tempFile = new File(outputFile.getParentFile(), outputFile.getName() + "-tmp");
        // The parent directory must exist before the config file is written into it.
        outputFile.getParentFile().mkdirs();
        File configFile = new File(outputFile.getParentFile(), outputFile.getName() + "-config");

        try {
            FileWriter writer = new FileWriter(configFile, false);
            Set entries = settings.entrySet();

            for (Object entryObj : entries) {
                Map.Entry entry = (Map.Entry) entryObj;
                // Keys and values are cast to String. Any other type throws here and is reported
                // as a VampException by the catch below.
                writer.write((String) entry.getKey() + "=" + (String) entry.getValue() + "\n");
            }

            writer.close();
        } catch (Exception e) {
            throw new VampException(e.getLocalizedMessage());
        }

        envVars.put("ONSET_DETECTOR_NETWORK_PATH", ResourcePaths.get().onsetDetectorNetwork().getAbsolutePath());
        envVars.put("DRUM_CLASSIFIER_NETWORK_PATH", ResourcePaths.get().drumClassifierNetwork().getAbsolutePath());
        envVars.put("BEAT_DETECTOR_NETWORK_PATH", ResourcePaths.get().beatDetectorNetwork().getAbsolutePath());
        envVars.put("FIXED_TEMPO_BEAT_DETECTOR_NETWORK_PATH", ResourcePaths.get().fixedTempoBeatDetectorNetwork().getAbsolutePath());
        envVars.put("PITCH_DETECTOR_NETWORK_PATH", ResourcePaths.get().pitchDetectorNetwork().getAbsolutePath());

        // The host reads its inputs positionally: config, audio path, sample rate, format name,
        // data format, then the temporary output path.
        String[] commandArgs = new String[]{
                vampLibraryPath,
                configFile.getAbsolutePath(),
                sampleFile.getFile().getAbsolutePath(),
                String.valueOf(sampleFile.getSampleRate()),
                sampleFile.getFormat().getName(),
                format.toString(),
                tempFile.getAbsolutePath()
        };

        System.out.println(String.join(" ", commandArgs));

        long timeout = 30000L;
        if ("true".equals(System.getenv("DRAROVAN_VAMP_HOST_DEBUG"))) {
            // The debug variable replaces the 30000 timeout with 0 when passed to ProcessRunner.
            timeout = 0L;
        }

        try {
            ProcessResult result = ProcessRunner.run(commandArgs, null, timeout, null, envVars);
            int exitCode = result.getExitCode();

            System.out.println("vamp plugin path: \"" + vampPluginPath + "\"\nexit code: " +
                    exitCode + "\nstderr: " + result.getStderr() + "\nstdout:" + result.getStdout() +
                    "\nCommand line was" + Arrays.toString(commandArgs) + "\n");

            if (exitCode != 0) {
                // The partial temporary output is removed so a failed run leaves no "-tmp" file
                // behind.
                tempFile.delete();
                throw new VampException("vamp plugin path: \"" + vampPluginPath + "\"\nexit code: " +
                        exitCode + "\nstderr: " + result.getStderr() + "\nstdout:" + result.getStdout() +
                        "\nCommand line was" + Arrays.toString(commandArgs) + "\n");
            }

            // The output file only appears after a successful run, since the result goes to the
            // temporary file first.
            if (!tempFile.renameTo(outputFile)) {
                throw new VampException("Could not rename analysis file");
            }
        } catch (ProcessException e) {
            tempFile.delete();
            throw new VampException(e.getLocalizedMessage());
        }
    }
}
