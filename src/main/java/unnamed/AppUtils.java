/*
 * Thin wrappers that pass events, toasts and network checks on to Utils, plus small file helpers
 * that read whether joined paths exist and a file's size, modification time and extension. Every
 * helper is static, holds no state and reads the file system only through java.io.File.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public class AppUtils {

    public static void recordEvent(Context context, int event) {
        Utils.logScreen(context, event);
    }

    public static void showToast(Context context, String message) {
        Utils.showMessage(context, message);
    }

    public static boolean isInternetAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    /** True when every path of a "&&&&&"-joined list exists. */
    public static boolean fileExists(String paths) {
        // Stops at the first missing path: for "a.pdf&&&&&gone.pdf" it checks a.pdf, then returns
        // false at gone.pdf.
        for (String path : paths.split("&&&&&")) {
            if (!new File(path).exists()) {
                return false;
            }
        }
        return true;
    }

    /** The size as text, such as "512 B" or "2.5 MB". */
    public static String getFileSize(File file) {
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is under 1024 or the unit is GB; for example, 2621440
        // bytes becomes 2560 and then 2.5, with unit MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 2.50 prints as "2.5". The
        // decimal sign follows the default locale.
        return new DecimalFormat("#.##").format(size) + " " + units[unit];
    }

    public static String getLastModified(File file) {
        // Uses the default locale's medium date and time style.
        return DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
    }

    /** The text after the last dot of the file's name, or "" when it has none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.tar.gz" gives "gz". A name that starts with its only
        // dot, such as ".pdf", gives "pdf".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
