package com.drarovan.flt.app;

import com.drarovan.base.io.FileNames;
import com.drarovan.base.io.WriteMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.ActionJsonExporter;
import unnamed.AssertUtil;
import unnamed.SelectionKindsExporter;

/**
 * State for the optional inventory-dump startup mode.
 *
 * <p>Enabled by passing {@code --dump-actions &lt;file&gt;} or {@code --dump-selection-kinds &lt;file&gt;}
 * on the command line.</p>
 */
final class InventoryDump
  {
    /** The action inventory destination, or null when not requested. */
    private final File actionsFile;

    /** The selection kind inventory destination, or null when not requested. */
    private final File selectionKindsFile;

    /** True once every requested inventory file has been written. */
    private volatile boolean written;

    /**
     * Extracts the inventory dump options from the raw command line arguments, removing them from the list.
     *
     * @param arguments the mutable argument list
     * @return the dump configuration, or {@code null} when no dump option was given
     */
    static InventoryDump fromArguments(final List<String> arguments) {
      final File actionsFile = extractFileOption(arguments, "--dump-actions");
      final File selectionKindsFile = extractFileOption(arguments, "--dump-selection-kinds");
      if (actionsFile == null && selectionKindsFile == null) {
        return null;
      }
      return new InventoryDump(actionsFile, selectionKindsFile);
    }

    /** Removes an {@code option value} pair from the arguments and returns the file named by the value, or null. */
    private static File extractFileOption(final List<String> arguments, final String option) {
      final int index = arguments.indexOf(option);
      if (index < 0) {
        return null;
      }
      if (index + 1 >= arguments.size()) {
        throw new IllegalStateException(option + " option specified but no file provided");
      }
      arguments.remove(index);
      return new File(arguments.remove(index));
    }

    private InventoryDump(final File actionsFile, final File selectionKindsFile) {
      this.actionsFile = actionsFile;
      this.selectionKindsFile = selectionKindsFile;
    }

    /** Writes every requested inventory file, logging each outcome. */
    void writeAll(final AppController app) {
      boolean complete = true;
      if (actionsFile != null) {
        complete &= writeInventory("action", ActionJsonExporter.export(app), actionsFile);
      }
      if (selectionKindsFile != null) {
        complete &= writeInventory("selection kind", SelectionKindsExporter.exportSelectionKinds(), selectionKindsFile);
      }
      written = complete;
    }

    /** Writes one inventory file, returning whether the write succeeded. */
    private static boolean writeInventory(final String description, final String json, final File destination) {
      try {
        final File parent = destination.getParentFile();
        if (parent != null) {
          parent.mkdirs();
        }
        FileNames.write(json, destination, StandardCharsets.UTF_8, WriteMode.DEFAULT);
        AssertUtil.log.info("Wrote " + description + " inventory to " + destination);
        return true;
      }
      catch (IOException e) {
        AssertUtil.log.error("Could not write the " + description + " inventory to " + destination, e);
        return false;
      }
    }

    /**
     * Starts a daemon safety watchdog that halts the process if the inventory files have not been
     * written within five minutes.
     */
    void startTimeoutWatchdog() {
      final Thread watchdog = new Thread(() -> {
        try {
          Thread.sleep(300_000L);
        }
        catch (InterruptedException e) {
          return;
        }
        if (!written) {
          System.err.println("Timed out after 300s waiting to write the inventory dump. " +
              "The application did not finish starting up.");
          Runtime.getRuntime().halt(1);
        }
      }, "inventory-dump-timeout");
      watchdog.setDaemon(true);
      watchdog.start();
    }

    /** Returns the process exit status: zero when every requested inventory was written, otherwise one. */
    int exitCode() {
      if (written) {
        return 0;
      }
      final String message = "No inventory dump was written. The most likely cause is another " +
          "instance of Acme Sequencer already running - quit it and try again.";
      System.err.println(message);
      AssertUtil.log.error(message);
      return 1;
    }
  }
