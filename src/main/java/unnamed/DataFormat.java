/*
 * Defines the two output-file formats, each carrying the lowercase label that toString returns.
 */
package unnamed;

/**
 * Data format of output files
 */
public enum DataFormat {
    String("string"), Binary("binary");

    private String label;

    DataFormat(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
