/*
 * A Robolectric base class for the screen tests. Before each test it empties and recreates
 * target/storage, points external storage at it, and makes AsyncTasks run inline on the calling
 * thread. Its helpers start activities from the intents the app fires, reach the picker through
 * the merge list, pick RecyclerView rows, store merge records and write real PDFs with iText, so
 * each test can read the merged output back.
 */
package com.valtetro.combinepdf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.valtetro.combinepdf.FC_activity.FC_ConversionActivity;
import com.valtetro.combinepdf.FC_activity.FC_MultiFileExpActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

import unnamed.MergeFile;
import unnamed.MergeFileStore;

/**
 * The device's storage is one folder for every test, since AppConstants reads it once; each test
 * starts with it empty. Background tasks run as soon as they are started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final Path STORAGE = Path.of("target", "storage").toAbsolutePath();

    @Before
    public void emptyStorage() throws Exception {
        if (Files.exists(STORAGE)) {
            try (Stream<Path> paths = Files.walk(STORAGE)) {
                // Deletes the deepest paths first, so each folder is already empty when its turn
                // comes.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        // With Runnable::run, execute runs doInBackground at once on this thread. A test that must
        // hold tasks back sets its own executor after this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        // Runs main-looper work due within 100 ms, which delivers handler messages and posted UI
        // updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create, start, post-create, resume and visible, so views are laid out
        // before the test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The picker, opened from the merge list's plus icon once storage access is granted. */
    public static FC_MultiFileExpActivity picker() {
        FC_ConversionActivity mergeList = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        mergeList.findViewById(R.id.plus_icon).performClick();
        // Drops anything the click started, so next() finds only the picker started after the
        // grant.
        shadowOf(mergeList).clearNextStartedActivities();
        // Delivers a granted result for request code 1, as the system does after the user allows
        // storage access.
        mergeList.onRequestPermissionsResult(1, STORAGE_PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        FC_MultiFileExpActivity picker = next(mergeList, FC_MultiFileExpActivity.class);
        // Lets work the picker posted to the main looper during setup run before the test uses it.
        idle();
        return picker;
    }

    /** Row i of a RecyclerView. */
    public static View row(Activity activity, int id, int i) {
        // Takes the first child of the view with this id and returns that child's child i. So i
        // counts laid-out children, not adapter positions.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getChildAt(i);
    }

    /** A merge record of the given state, stored; its output folder is made. */
    public static MergeFile record(String sources, String output, String state) {
        MergeFile record = new MergeFile();
        record.setSourcePath(sources);
        record.setOutputPath(output);
        record.setState(state);
        // Makes the folder so a merge of this record can open its output stream.
        new File(output).getParentFile().mkdirs();
        // add sets the record's id, which tests use when they update the record later.
        new MergeFileStore(RuntimeEnvironment.getApplication()).add(record);
        return record;
    }

    /** A PDF of the given page size and count, locked by a user password when one is given. */
    public static File pdf(String path, Rectangle size, int pages, String password) throws Exception {
        File file = STORAGE.resolve(path).toFile();
        file.getParentFile().mkdirs();
        Document document = new Document(size);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            // Once a user password is set, the file can't be read without it, which is what makes
            // the app treat it as locked.
            writer.setEncryption(password.getBytes(), "owner".getBytes(), 0, PdfWriter.STANDARD_ENCRYPTION_128);
        }
        document.open();
        for (int i = 0; i < pages; i++) {
            // iText ignores newPage on an empty page, so the first call adds nothing and the file
            // ends with exactly the given number of pages.
            document.newPage();
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return file;
    }
}
