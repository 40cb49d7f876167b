/*
 * Pairs a file with a checked flag that starts false. FileListAdapter reads and sets the flag as
 * rows and the select-all box are tapped.
 */
package unnamed;

import java.io.File;

/** A file in the picker and whether it is checked. */
public class SelectableFile {
    public final File file;
    public boolean selected;

    public SelectableFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
