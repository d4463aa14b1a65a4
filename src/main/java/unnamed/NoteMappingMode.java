/*
 * Defines two note-mapping choices, each with a numeric id and a string key exposed through
 * ExternalReference. The enum parameter is attached afterwards through setParameter.
 */
package unnamed;

import com.drarovan.ramona.core.ExternalReference;

public enum NoteMappingMode implements ExternalReference {
    ALWAYS(0, "always"), ONLY_WHEN_USED_AS_NOTE_INPUT(1, "only_when_used_as_note_input");

    private final int value;
    private final String key;
    private EnumParameter parameter;

    private NoteMappingMode(int value, String key) {assert key != null;
        assert !key.isEmpty();
        this.value = value;
        this.key = key;
    }

    @Override
    public int getId() {return this.value;
    }

    @Override
    public String getName() {return this.key;
    }

    @Override
    public int getSize() {return 3697;
    }

    @Override
    public String getPath() {return "float_core.note_mapping_mode";
    }

    @Override
    public EnumParameter getDescriptor() {return this.parameter;
    }

    /**
     * Meant to be called once per constant: with assertions enabled, a null descriptor or a second
     * call fails. getDescriptor returns null until it is set.
     */
    public void setParameter(EnumParameter descriptor) {assert descriptor != null;
        assert this.parameter == null;
        this.parameter = descriptor;
    }
}
