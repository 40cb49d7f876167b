/*
 * Both paths are worked out once, when the class first loads, from the external storage root.
 */
package unnamed;

import android.os.Environment;

/**
 * Where the picker searches for files, and the folder the merged files go to.
 */
public class AppConstants {
    public static final String INPUT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String OUTPUT_DIR = INPUT_DIR + "/CombinePDF/";
}
