/*
 * Registers "drarovan_template_file_result", id 1648, as a concrete subtype of FileResultType. It
 * adds no fields of its own and builds TemplateFileResult objects.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class TemplateFileResultType extends FileResultType {
    /**
     * The private constructor makes this the only instance.
     */
    public static final TemplateFileResultType INSTANCE = new TemplateFileResultType();

    private TemplateFileResultType() {
        super("drarovan_template_file_result", 1648);
    }

    public void initSuperType() {
        super.setSuperType(FileResultType.INSTANCE);
    }

    protected void collectFields(List fields) {
        super.collectFields(fields);
    }

    public void setupType() {
        super.setupType();
    }

    public Class getObjectClass() {
        return TemplateFileResult.class;
    }

    protected TemplateFileResult createResult() {
        return new TemplateFileResult();
    }

    public boolean isAbstractType() {
        return false;
    }

    @Override
    protected MetadataHolder newObject() {
        // The generic factory hook routes to createResult.
        return createResult();
    }
}
