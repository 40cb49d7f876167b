/*
 * Follows a merge from start to finish: picking files, dragging them into order, the stored record
 * and the merged PDF. Also covers refusing a locked file, a merge started by binding a row, and
 * retrying after a failed merge. Source PDFs differ in page size, so page heights show the order
 * of the merged pages. With the inline executor from the base class, the merge runs during the
 * click that starts it, and idling delivers its result.
 */
package com.valtetro.combinepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.valtetro.combinepdf.FC_activity.FC_ConversionActivity;
import com.valtetro.combinepdf.FC_activity.FC_MultiFileExpActivity;
import com.valtetro.combinepdf.FC_activity.FC_MultiFilesListArrangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.MergeFile;
import unnamed.MergeFileAdapter;
import unnamed.MergeFileStore;

public class MergeTest extends AppTestBase {

    static List<MergeFile> stored() {
        return new MergeFileStore(RuntimeEnvironment.getApplication()).getAllFiles();
    }

    static String rowText(FC_ConversionActivity activity, int id) {
        return ((TextView) row(activity, R.id.recycler_view, 0).findViewById(id)).getText().toString();
    }

    static void touch(View view, int action, View at) {
        // Event time 0, at x 10 and at the vertical middle of the given row, in the list's
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, at.getTop() + at.getHeight() / 2, 0));
    }

    @Test
    public void arrangedFilesMergeInThatOrder() throws Exception {
        File a = pdf("a.pdf", PageSize.A4, 1, null);
        File b = pdf("b.pdf", PageSize.A6, 2, null);
        FC_MultiFileExpActivity picker = picker();
        // The select-all box checks every file found, here a.pdf and b.pdf.
        picker.findViewById(R.id.checkboxMain).performClick();
        picker.findViewById(R.id.ok_ft).performClick();
        FC_MultiFilesListArrangeActivity arrange = next(picker, FC_MultiFilesListArrangeActivity.class);
        idle();
        // Files arrive sorted by path, so b.pdf starts in row 1.
        assertEquals("b.pdf", ((TextView) row(arrange, R.id.recyclerview, 1).findViewById(R.id.name)).getText().toString());

        View list = arrange.findViewById(R.id.recyclerview);
        // Pressing row 1, moving onto row 0 and releasing should drag b.pdf to the top.
        touch(list, MotionEvent.ACTION_DOWN, row(arrange, R.id.recyclerview, 1));
        touch(list, MotionEvent.ACTION_MOVE, row(arrange, R.id.recyclerview, 0));
        touch(list, MotionEvent.ACTION_UP, row(arrange, R.id.recyclerview, 0));
        assertEquals("b.pdf", ((TextView) row(arrange, R.id.recyclerview, 0).findViewById(R.id.name)).getText().toString());
        // The activity's own list has changed, not just the views, so the merge will use the new
        // order.
        assertEquals(b.toString(), arrange.items.get(0).getPath());

        // OK stores the record and closes the arrange screen; the merge itself starts inline.
        arrange.findViewById(R.id.ok_ft).performClick();
        idle();
        assertTrue(arrange.isFinishing());
        MergeFile record = stored().get(0);
        assertEquals(b + "&&&&&" + a, record.getSourcePath());
        // The output name is the first file's name plus "_merge", placed in OUTPUT_DIR.
        assertEquals(AppConstants.OUTPUT_DIR + "b_merge.pdf", record.getOutputPath());

        // A second idle delivers the merge result, which marks the record "3".
        idle();
        assertEquals("3", stored().get(0).getState());
        PdfReader merged = new PdfReader(record.getOutputPath());
        assertEquals(3, merged.getNumberOfPages());
        // b is A6 with two pages and a is A4 with one, so the merged pages run A6, A6, A4.
        Rectangle[] sizes = {PageSize.A6, PageSize.A6, PageSize.A4};
        for (int page = 1; page <= 3; page++) {
            // Heights are compared within half a point.
            assertEquals(sizes[page - 1].getHeight(), merged.getPageSize(page).getHeight(), 0.5);
        }
    }

    @Test
    public void lockedFileIsRefused() throws Exception {
        // selectedFiles is static, so setting it before the activity is built gives the arrange
        // screen its files without going through the picker.
        FC_MultiFilesListArrangeActivity.selectedFiles = pdf("a.pdf", PageSize.A4, 1, null)
                + "&&&&&" + pdf("locked.pdf", PageSize.A4, 1, "secret");
        FC_MultiFilesListArrangeActivity arrange = Robolectric.buildActivity(FC_MultiFilesListArrangeActivity.class).setup().get();
        arrange.findViewById(R.id.ok_ft).performClick();
        idle();
        // The password-locked PDF stops the merge with a toast, and the screen stays open.
        assertEquals("Select only unlocked files !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(arrange.isFinishing());
    }

    @Test
    public void reboundRowStartsOneMerge() throws Exception {
        // State "1" marks the record as still merging, so binding its row starts a merge.
        record(pdf("a.pdf", PageSize.A4, 1, null) + "&&&&&" + pdf("b.pdf", PageSize.A4, 1, null), AppConstants.OUTPUT_DIR + "a_merge.pdf", "1");
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are collected instead of run, so the test can count how many merges were started.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        FC_ConversionActivity mergeList = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        // A second adapter over the same activity lets the test bind the same record twice by
        // hand.
        MergeFileAdapter adapter = new MergeFileAdapter(mergeList);
        MergeFileAdapter.FileViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(mergeList), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 0);
        idle();
        assertEquals(2, tasks.size()); // the list's own adapter and this one
        // Running every collected task must still end with the one record marked merged.
        tasks.forEach(Runnable::run);
        idle();
        assertEquals("3", stored().get(0).getState());
    }

    @Test
    public void failedMergeOffersRetry() throws Exception {
        // A text file with a .pdf name makes PdfReader fail, so the merge ends in state "0".
        File bad = STORAGE.resolve("bad.pdf").toFile();
        try (FileWriter writer = new FileWriter(bad)) {
            writer.write("not a pdf");
        }
        MergeFile record = record(bad + "&&&&&" + pdf("b.pdf", PageSize.A4, 1, null), AppConstants.OUTPUT_DIR + "bad_merge.pdf", "1");
        FC_ConversionActivity mergeList = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        idle();
        assertEquals("0", stored().get(0).getState());
        // A failed row shows the retry_file string as its message.
        assertEquals(mergeList.getString(R.string.retry_file), rowText(mergeList, R.id.msg));

        // Overwriting bad.pdf with a real PDF lets the retry succeed and merge two pages.
        pdf("bad.pdf", PageSize.A4, 1, null);
        row(mergeList, R.id.recycler_view, 0).findViewById(R.id.retry_iv).performClick();
        idle();
        assertEquals("3", stored().get(0).getState());
        assertEquals(2, new PdfReader(record.getOutputPath()).getNumberOfPages());

        // Reads the record again and marks it failed, then refreshes so the retry icon shows.
        record = stored().get(0);
        record.setState("0");
        new MergeFileStore(RuntimeEnvironment.getApplication()).updateFile(record);
        mergeList.refreshList();
        idle();
        // With a source missing, retry removes the record and shows a file_not_found toast instead
        // of merging.
        bad.delete();
        row(mergeList, R.id.recycler_view, 0).findViewById(R.id.retry_iv).performClick();
        assertEquals(0, stored().size());
        assertEquals(mergeList.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
    }
}
