/*
 * A plain, changeable record that MergeFileStore reads and writes one column per field. id stays 0
 * until the store's add sets it from the inserted row.
 */
package unnamed;

/**
 * One merge record: the source PDFs joined with "&&&&&", the output path and the state ("0"
 * failed, "1" merging, "2" downloading, "3" merged).
 */
public class MergeFile {
    public int id;
    public String sourcePath;
    public String outputPath;
    /**
     * The state is stored as text, so code that compares it must use the strings "0" to "3", not
     * numbers.
     */
    public String state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
