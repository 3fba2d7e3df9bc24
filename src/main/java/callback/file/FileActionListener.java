/*
 * Callback notified when a file is added, updated or removed.
 */
package callback.file;

import java.io.File;

public interface FileActionListener {
    void onFileAdded(File file);
    void onFileUpdated(File file);
    void onFileRemoved(File file);
}
