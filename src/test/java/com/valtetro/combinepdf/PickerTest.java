/*
 * Drives the first two screens of the PDF merge flow under Robolectric: the merge list's plus
 * button with its storage-permission answers, then the multi-file picker. The picker tests work on
 * files set up through AppTestBase. They check the listed rows, the select-all checkbox, the
 * two-file minimum before OK and the exit when there is nothing to list. They read both the
 * picker's files list and the row views its list adapter hands back.
 */
package com.valtetro.combinepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.itextpdf.text.PageSize;
import com.valtetro.combinepdf.FC_activity.FC_ConversionActivity;
import com.valtetro.combinepdf.FC_activity.FC_MultiFileExpActivity;
import com.valtetro.combinepdf.FC_activity.FC_MultiFilesListArrangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PickerTest extends AppTestBase {
    /**
     * Asks the adapter for row i and passes the row already attached at i as the view to reuse, so
     * the result shows the adapter's current binding even before the ListView lays out again. The
     * cast takes for granted that every row view is a CheckBox.
     */
    static CheckBox fileRow(FC_MultiFileExpActivity picker, int i) {
        ListView list = picker.findViewById(R.id.list_view);
        return (CheckBox) list.getAdapter().getView(i, list.getChildAt(i), list);
    }

    @Test
    public void plusAsksForStorageThenOpensPickerOrCloses() {
        FC_ConversionActivity mergeList = Robolectric.buildActivity(FC_ConversionActivity.class).setup().get();
        mergeList.findViewById(R.id.plus_icon).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(mergeList).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(STORAGE_PERMISSION[0], request.requestedPermissions[0]);
        // Activity.requestPermissions works by starting the system permission screen, so the
        // request is also recorded as a started activity. Taking it here empties the queue before
        // the grant's intent is read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(mergeList).getNextStartedActivity().getAction());

        // Request code 1 matches the request above, so the activity's handler treats both answers
        // as the storage request; both land on the same instance.
        mergeList.onRequestPermissionsResult(1, STORAGE_PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("pdf", shadowOf(mergeList).getNextStartedActivity().getStringExtra("extension"));

        // A denial must show the permission toast and finish the merge list.
        mergeList.onRequestPermissionsResult(1, STORAGE_PERMISSION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(mergeList.getString(R.string.permission_storage), ShadowToast.getTextOfLatestToast());
        assertTrue(mergeList.isFinishing());
    }

    @Test
    public void pickerListsPdfsOfFolderTreeAndSelectsAll() throws Exception {
        pdf("a.pdf", PageSize.A4, 1, null);
        // An upper-case extension two folders down must still be listed, and the .txt file in
        // between must not, which gives a count of 2.
        pdf("docs/deeper/b.PDF", PageSize.A4, 1, null);
        new File(STORAGE.toFile(), "docs/notes.txt").createNewFile();
        FC_MultiFileExpActivity picker = picker();
        assertEquals(2, picker.files.size());
        assertEquals("a.pdf", fileRow(picker, 0).getText().toString());
        assertEquals("b.PDF", fileRow(picker, 1).getText().toString());

        CheckBox selectAll = picker.findViewById(R.id.checkboxMain);
        // A first click selects every file and a second clears them all, so select-all toggles
        // rather than only setting.
        selectAll.performClick();
        assertTrue(picker.files.get(0).isSelected() && picker.files.get(1).isSelected());
        // Reads the rebuilt row view, not just the model, to check that the adapter binds the
        // selection state.
        assertTrue(fileRow(picker, 1).isChecked());
        selectAll.performClick();
        assertTrue(!picker.files.get(0).isSelected() && !picker.files.get(1).isSelected());
    }

    @Test
    public void okNeedsTwoCheckedFiles() throws Exception {
        File a = pdf("a.pdf", PageSize.A4, 1, null);
        File b = pdf("b.pdf", PageSize.A4, 1, null);
        FC_MultiFileExpActivity picker = picker();
        CheckBox selectAll = picker.findViewById(R.id.checkboxMain);

        fileRow(picker, 0).performClick();
        // With one of two files checked, select-all must stay off; once both are checked it turns
        // on.
        idle();
        assertTrue(!selectAll.isChecked());
        picker.findViewById(R.id.ok_ft).performClick();
        // One checked file is below the minimum of two, so OK only shows a toast.
        assertEquals("Select at least two files from list !!!", ShadowToast.getTextOfLatestToast());

        fileRow(picker, 1).performClick();
        idle();
        assertTrue(selectAll.isChecked());
        picker.findViewById(R.id.ok_ft).performClick();
        assertEquals(FC_MultiFilesListArrangeActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The chosen paths are passed on joined by "&&&&&" in list order, through a static field
        // rather than the intent.
        assertEquals(a + "&&&&&" + b, FC_MultiFilesListArrangeActivity.selectedFiles);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void emptyFolderShowsMessageAndCloses() {
        // No pdf() call comes before picker() here, so nothing is found; the picker shows a toast
        // and finishes at once.
        FC_MultiFileExpActivity picker = picker();
        assertEquals("PDF file not found !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
