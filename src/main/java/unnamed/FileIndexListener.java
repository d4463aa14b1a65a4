/*
 * Single-method callback that receives a CursorData value for a file.
 */
package unnamed;

public interface FileIndexListener {
    void indexingFile(CursorData file);
}
