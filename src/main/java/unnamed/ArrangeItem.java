/*
 * An unchanging pair of a file path and a display name. The arrange row shows the name, and the
 * path is what gets merged.
 */
package unnamed;

/** A file on the arrange screen. */
public class ArrangeItem {
    public final String path;
    public final String name;

    public ArrangeItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
