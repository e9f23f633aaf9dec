/*
 * Receives the path chosen in the file dialog and passes it on to FilePref.setFile.
 */
package unnamed;

import java.io.File;

class FileCallback implements FileSelectListener {
    
    final FilePref owner;
    
    FileCallback(FilePref owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFileSelected(File file) {
        owner.setFile(file);
    }
    
}
