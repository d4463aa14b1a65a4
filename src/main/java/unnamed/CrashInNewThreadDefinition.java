/*
 * Declares a controller extension for the host: fixed names, version and author, host API version
 * 2, and no MIDI ports. createInstance builds a CrashInNewThreadExtension around this definition
 * and the given host.
 */
package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;

import java.util.UUID;

public class CrashInNewThreadDefinition extends ControllerExtensionDefinition {

    @Override
    public String getName() {
        return "Crash In New Thread";
    }

    @Override
    public String getHardwareVendor() {
        return "Debug";
    }

    @Override
    public String getHardwareModel() {
        return "Crash In New Thread";
    }

    @Override
    public String getVersion() {
        return "0.1";
    }

    @Override
    public String getAuthor() {
        return "devuser";
    }

    /**
     * Parsed once when the class loads, so getId returns this same UUID object on every call.
     */
    public static final UUID extensionId = UUID.fromString("c67cc283-9a1d-481d-af82-c38b96171b58");

    @Override
    public UUID getId() {
        return extensionId;
    }

    @Override
    public int getRequiredAPIVersion() {
        return 2;
    }

    /**
     * Zero input and zero output ports, which matches the empty auto-detection method below: there
     * are no port names to offer.
     */
    @Override
    public int getNumMidiInPorts() {
        return 0;
    }

    @Override
    public int getNumMidiOutPorts() {
        return 0;
    }

    /**
     * Intentionally adds nothing to the list, since the extension declares no MIDI ports to match.
     */
    @Override
    public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType type) {
    }

    @Override
    public ControllerExtension createInstance(ControllerHost host) {
        return new CrashInNewThreadExtension(this, host);
    }
}
