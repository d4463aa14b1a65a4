package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Where the program finds its installed resources: the analyser host program, its plug-in folder and the
 * analysis networks. The resource folder is the system property {@code drarovan.resourceDir}, else
 * "resources" in the working directory. The analyser host is the system property {@code drarovan.vampHost};
 * else a launcher is written (once) into the temporary folder that runs the stand-in analyser
 * ({@code unnamed.VampHost}, stubs/) with this program's Java and class path.
 */
public final class ResourcePaths {

    public static ResourcePaths get() {
        return INSTANCE;
    }

    private ResourcePaths() {
        final String dir = System.getProperty("drarovan.resourceDir");
        this.root = dir != null && !dir.isEmpty() ? new File(dir) : new File(System.getProperty("user.dir"), "resources");
    }

    public File vampPluginDirectory(final OsType os) {
        return new File(new File(root, "vamp"), osDirectory(os));
    }

    /**
     * @return The program that runs an analysis (see {@link VampAnalysisRunner})
     */
    public synchronized File vampHostExecutable(final OsType os) {
        final String configured = System.getProperty("drarovan.vampHost");
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        if (launcher == null) {
            launcher = writeLauncher(os);
        }
        return launcher;
    }

    public File onsetDetectorNetwork() {
        return network("onset_detector");
    }

    public File drumClassifierNetwork() {
        return network("drum_classifier");
    }

    public File beatDetectorNetwork() {
        return network("beat_detector");
    }

    public File fixedTempoBeatDetectorNetwork() {
        return network("fixed_tempo_beat_detector");
    }

    public File pitchDetectorNetwork() {
        return network("pitch_detector");
    }

    private File network(final String name) {
        return new File(new File(root, "networks"), name + ".bin");
    }

    private static String osDirectory(final OsType os) {
        return switch (os) {
            case WINDOWS -> "windows";
            case MAC -> "mac";
            case LINUX -> "linux";
            case OTHER -> "other";
        };
    }

    private static File writeLauncher(final OsType os) {
        final String java = new File(new File(System.getProperty("java.home"), "bin"),
                os == OsType.WINDOWS ? "java.exe" : "java").getAbsolutePath();
        final String classPath = System.getProperty("java.class.path");
        final File dir = new File(System.getProperty("java.io.tmpdir"),
                "drarovan-vamp-host-" + Integer.toHexString((java + classPath).hashCode()));
        final boolean windows = os == OsType.WINDOWS;
        final File file = new File(dir, windows ? "vamp-host.cmd" : "vamp-host");
        final String text = windows
                ? "@echo off\r\n\"" + java + "\" -cp \"" + classPath + "\" " + HOST_CLASS + " %*\r\n"
                : "#!/bin/sh\nexec '" + java.replace("'", "'\\''") + "' -cp '" + classPath.replace("'", "'\\''")
                        + "' " + HOST_CLASS + " \"$@\"\n";
        try {
            Files.createDirectories(dir.toPath());
            final File temp = File.createTempFile("vamp-host", ".tmp", dir);
            Files.writeString(temp.toPath(), text, StandardCharsets.UTF_8);
            if (!temp.setExecutable(true) || !temp.renameTo(file) && !file.canExecute()) {
                throw new IOException("Could not install " + file);
            }
            temp.delete();
        } catch (final IOException e) {
            Checks.LOG.error("Could not write the analyser launcher: " + e.getMessage());
        }
        return file;
    }

    private static final String HOST_CLASS = "unnamed.VampHost";
    private static final ResourcePaths INSTANCE = new ResourcePaths();

    private final File root;
    private File launcher;
}
