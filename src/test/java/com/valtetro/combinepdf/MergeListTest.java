/*
 * Tests the merge list screen: the hint versus the list, opening a merged file through a content
 * URI, the info sheet's open, share, details, rename and remove actions, and two helpers, output
 * naming and joined-path checks. Most tests start from one stored record in state "3" whose output
 * is CombinePDF/out.pdf, merged from a.pdf and b.pdf. Every file is a real PDF, so sizes, times
 * and page counts can be compared with the screen and with the helpers the app itself uses.
 */
package com.valtetro.combinepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.valtetro.combinepdf.FC_activity.FC_ConversionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.MergeFile;
import unnamed.MergeFileStore;
import unnamed.Utils;

public class MergeListTest extends AppTestBase {
    /**
     * Set by mergeList(), so tests can compare the screen with the real output file.
     */
    File output;

    /** A merged record whose output is out.pdf, and the merge list showing it. */
    FC_ConversionActivity mergeList() throws Exception {
        // A real one-page PDF, so there are a size and a modification time to show.
        output = pdf("CombinePDF/out.pdf", PageSize.A4, 1, null);
        // State "3" marks the record as merged, so its row shows the size and the info icon.
        record(pdf("a.pdf", PageSize.A4, 1, null) + "&&&&&" + pdf("b.pdf", PageSize.A4, 1, null), output.toString(), "3");
        FC_ConversionActivity activity = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        // Lets the work the activity posted during setup run before anything is read.
        idle();
        return activity;
    }

    /** Taps the row's info icon, then the given action of the info sheet. */
    static void infoAction(FC_ConversionActivity activity, int action) {
        // Row 0 is the only record. The sheet the icon opens is the latest dialog, so the action
        // is found there.
        row(activity, R.id.recycler_view, 0).findViewById(R.id.info_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    static int stored() {
        // A new helper reads the same database file the activity writes, so the count reflects the
        // screen's changes.
        return new MergeFileStore(RuntimeEnvironment.getApplication()).getCount();
    }

    @Test
    public void listShowsRecordsOrHint() throws Exception {
        FC_ConversionActivity empty = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tap_txt).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listLL).getVisibility());

        FC_ConversionActivity activity = mergeList();
        assertEquals(View.GONE, activity.findViewById(R.id.tap_txt).getVisibility());
        View row = row(activity, R.id.recycler_view, 0);
        assertEquals("out.pdf", ((TextView) row.findViewById(R.id.filename)).getText().toString());
        // The row's message is the file size, formatted just as AppUtils.getFileSize does it.
        assertEquals(AppUtils.getFileSize(output), ((TextView) row.findViewById(R.id.msg)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.info_iv).getVisibility());
    }

    @Test
    public void tapOpensMergedFileOrDropsMissingOne() throws Exception {
        FC_ConversionActivity activity = mergeList();
        row(activity, R.id.recycler_view, 0).findViewById(R.id.leftLayout).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets a content URI, not a file path. The descriptor size check below shows
        // the URI resolves to out.pdf.
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
        assertEquals(output.length(), activity.getContentResolver().openFileDescriptor(view.getData(), "r").getStatSize());

        // Once the output is gone, a tap removes the record instead of opening anything, and the
        // empty hint comes back.
        output.delete();
        row(activity, R.id.recycler_view, 0).findViewById(R.id.leftLayout).performClick();
        assertEquals(0, stored());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tap_txt).getVisibility());
    }

    @Test
    public void infoSheetOpensAndShares() throws Exception {
        FC_ConversionActivity activity = mergeList();
        infoAction(activity, R.id.open_file_rl);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        infoAction(activity, R.id.share_file_rl);
        // The share intent is wrapped in a chooser, so the SEND intent is read from EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream comes through the app's FileProvider authority, not a file URI.
        assertEquals("com.valtetro.combinepdf.fileprovider", stream.getAuthority());
    }

    @Test
    public void detailsShowNameSizePathAndTime() throws Exception {
        FC_ConversionActivity activity = mergeList();
        infoAction(activity, R.id.detail_iv_file_rl);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("out.pdf", ((TextView) details.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(AppUtils.getFileSize(output), ((TextView) details.findViewById(R.id.size_tv)).getText().toString());
        assertEquals(output.toString(), ((TextView) details.findViewById(R.id.location_tv)).getText().toString());
        assertEquals(AppUtils.getLastModified(output), ((TextView) details.findViewById(R.id.modified_tv)).getText().toString());
    }

    @Test
    public void renameNeedsNameAndKeepsExtension() throws Exception {
        FC_ConversionActivity activity = mergeList();
        infoAction(activity, R.id.rename_file_rl);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.editTextRename);
        // A name of only spaces counts as no name, so the name must be trimmed before the check.
        name.setText("  ");
        rename.findViewById(R.id.btnRename).performClick();
        assertEquals("Please input file name", name.getError().toString());
        // The dialog stays open after a refusal, so the user can type again.
        assertTrue(rename.isShowing());

        // A different page size and page count let the check below show that taken.pdf was not
        // overwritten.
        File taken = pdf("CombinePDF/taken.pdf", PageSize.A6, 2, null);
        // Both an existing name and a name with a slash, which points into a folder that doesn't
        // exist, must be refused with the same error.
        for (String refused : new String[]{"taken", "no/folder"}) {
            name.setText(refused);
            rename.findViewById(R.id.btnRename).performClick();
            assertEquals("File can not be renamed", name.getError().toString());
            // A refusal leaves both the output file and the stored path as they were.
            assertTrue(output.exists() && rename.isShowing());
            assertEquals(output.toString(), new MergeFileStore(activity).getAllFiles().get(0).getOutputPath());
        }
        // taken.pdf still has two pages, so the refused rename did not replace it.
        assertEquals(2, new PdfReader(taken.toString()).getNumberOfPages());

        name.setText("report");
        rename.findViewById(R.id.btnRename).performClick();
        // The typed name gets ".pdf" added, and the file stays in the same folder.
        File renamed = new File(output.getParentFile(), "report.pdf");
        assertTrue(renamed.exists());
        assertFalse(output.exists());
        // The store follows the rename, so later taps open the new path.
        assertEquals(renamed.toString(), new MergeFileStore(activity).getAllFiles().get(0).getOutputPath());
        // Lets the list redraw with the new name before the row is read.
        idle();
        assertEquals("report.pdf", ((TextView) row(activity, R.id.recycler_view, 0).findViewById(R.id.filename)).getText().toString());
    }

    @Test
    public void removeAsksThenDropsRecord() throws Exception {
        FC_ConversionActivity activity = mergeList();
        infoAction(activity, R.id.remove_file_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
        assertEquals(1, stored());

        infoAction(activity, R.id.remove_file_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertEquals(0, stored());
        // Removal confirms with a toast of the file_remove string.
        assertEquals(activity.getString(R.string.file_remove), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tap_txt).getVisibility());
    }

    @Test
    public void outputNameIsUniqueOnDiskAndInStore() throws Exception {
        MergeFileStore store = new MergeFileStore(RuntimeEnvironment.getApplication());
        String path = AppConstants.OUTPUT_DIR + "a_merge.pdf";
        // A name that is still free comes back unchanged, and the folder is made along the way.
        assertEquals(path, Utils.createOutputFile(store, path).toString());
        // With the name taken on disk, (1) becomes the next try.
        pdf("CombinePDF/a_merge.pdf", PageSize.A4, 1, null);
        MergeFile stored = new MergeFile();
        // Storing (1) without creating the file shows that stored outputs count as taken too, so
        // the result moves on to (2).
        stored.setOutputPath(AppConstants.OUTPUT_DIR + "a_merge(1).pdf");
        store.add(stored);
        assertEquals(AppConstants.OUTPUT_DIR + "a_merge(2).pdf", Utils.createOutputFile(store, path).toString());
    }

    @Test
    public void fileExistsNeedsEveryJoinedPath() throws Exception {
        String a = pdf("a.pdf", PageSize.A4, 1, null).toString();
        // The same path twice still passes, because each part is checked on its own.
        assertTrue(AppUtils.fileExists(a + "&&&&&" + a));
        // One missing part makes the whole list false.
        assertFalse(AppUtils.fileExists(a + "&&&&&" + STORAGE.resolve("gone.pdf")));
    }
}
