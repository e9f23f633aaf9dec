/*
 * Receives the file or directory picked in a file dialog.
 */
package unnamed;

import java.io.File;

public interface FileSelectListener {
    void onFileSelected(File file);
}
