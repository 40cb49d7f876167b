/*
 * Runs the merge off the main thread with iText's PdfCopy, copying every page of each source into
 * one Document in the joined order. doInBackground turns success and every error into a result
 * string and never throws. onPostExecute runs on the main thread and passes that string to the
 * handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.FileOutputStream;

/**
 * Merges the record's "&&&&&"-joined PDFs, in that order, into its output path. The handler gets
 * what 4 when the output is being written, then one message whose obj is "done", "memory" on
 * OutOfMemoryError, or the error's text.
 */
public class MergeTask extends AsyncTask<Void, Void, String> {
    public final MergeFile mergeFile;
    public final Handler handler;

    public MergeTask(MergeFile mergeFile, Handler handler) {
        this.mergeFile = mergeFile;
        this.handler = handler;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            Document document = new Document();
            PdfCopy copy = new PdfCopy(document, new FileOutputStream(mergeFile.getOutputPath()));
            // Sent from the background thread once the output stream is open, before any page is
            // copied.
            handler.sendEmptyMessage(4);
            document.open();
            for (String source : mergeFile.getSourcePath().split("&&&&&")) {
                PdfReader reader = new PdfReader(source);
                copy.addDocument(reader);
                reader.close();
            }
            // Closing the document finishes the PDF; the output file is incomplete until then.
            document.close();
            return "done";
        } catch (OutOfMemoryError e) {
            // Needs its own catch because OutOfMemoryError is an Error, not an Exception.
            return "memory";
        } catch (Exception e) {
            return e.toString();
        }
    }

    @Override
    public void onPostExecute(String result) {
        // Message 0 carries the result string in obj.
        handler.obtainMessage(0, result).sendToTarget();
    }
}
