package unnamed;

public class ProjectDocument extends DocumentBase
    implements ProjectFile {

    /**
     * Initializes the document.
     */
    protected final void initialize(final FileAccess fileAccess, final String name, final String path) {
        super.init(fileAccess, name, path);
        registerDocument();
    }

    public static ProjectDocument create(final FileAccess fileAccess,
        final String name, final String path) {
        final ProjectDocument instance = new ProjectDocument();
        instance.initialize(fileAccess, name, path);
        instance.finishSetup();
        assert DebugChecks.confirm(instance.isInitialized());
        return instance;
    }

    /**
     * Special constructor.
     */
    protected ProjectDocument() {
        // Use create() instead.
    }

    /**
     * Return category of this document.
     *
     * @return Category of this document.
     */
    @Override
    public FileCategory getCategory() {
        return FileCategory.PROJECTS;
    }

    /**
     * Get iconSet of this document.
     *
     * @return IconSet of this document.
     */
    @Override
    public IconSet getIconSet() {
        return IconLibrary.projectIcons();
    }

    @Override
    public DocumentType getDocumentType() {
        return DocumentType.DRAROVAN_PROJECT;
    }
}
