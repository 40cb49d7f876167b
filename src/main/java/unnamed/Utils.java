/*
 * Static helpers: a log line where screen tracking would go, short toasts, file-name handling, a
 * recursive file search, output names checked against both the disk and MergeFileStore, and a
 * connectivity check.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Utils {

    /** The analytics hook: with no analytics service here, a log line. */
    public static void logScreen(Context context, int screen) {
        Log.i("CombinePDF", "screen " + screen);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The file's name without its extension. */
    public static String fileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot, such as ".pdf", whole, while
        // "a.b.pdf" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A file for path that neither a file on disk nor a stored record uses yet: "a.pdf" becomes
     * "a(1).pdf", "a(2).pdf" and so on. Its folder is made.
     */
    public static File createOutputFile(MergeFileStore store, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        // Makes the folder first; the loop below only builds names and creates no file.
        folder.mkdirs();
        // Outputs of stored records count as taken even if their file does not exist yet, so a
        // record still merging keeps its name.
        Set<String> used = new HashSet<>();
        for (MergeFile mergeFile : store.getAllFiles()) {
            used.add(mergeFile.getOutputPath());
        }
        String name = fileName(file);
        String extension = AppUtils.getExtension(file);
        // Each try starts from the base name, not the last try. With a_merge.pdf on disk and
        // a_merge(1).pdf stored, n=1 is taken and n=2 is free, which gives a_merge(2).pdf.
        for (int n = 1; file.exists() || used.contains(file.toString()); n++) {
            file = new File(folder, name + "(" + n + ")." + extension);
        }
        return file;
    }

    /** Adds every file under dir, in its sub-folders too, whose extension is the one given. */
    public static void loadFiles(String dir, ArrayList<SelectableFile> files, String extension) {
        // listFiles returns null for a folder it can't read or for a path that isn't a folder,
        // which ends this branch quietly.
        File[] list = new File(dir).listFiles();
        if (list == null) {
            return;
        }
        // Sorting by path gives a stable order, with folders and files mixed; a.pdf comes before
        // b.pdf, and a folder is searched where it sorts.
        Arrays.sort(list);
        for (File file : list) {
            if (file.isDirectory()) {
                loadFiles(file.getPath(), files, extension);
            } else if (AppUtils.getExtension(file).equalsIgnoreCase(extension)) {
                files.add(new SelectableFile(file));
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        return info != null && info.isConnected();
    }
}
