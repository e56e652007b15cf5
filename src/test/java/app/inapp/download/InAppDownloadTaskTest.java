/*
 * Drives InAppDownloadTask against the local backend server. Each test first uploads a seeded
 * random file with a PUT, builds a DownloadEntry for its address, starts the task and waits for
 * the message codes the task sends through a main-looper Handler. The entry object is shared with
 * the task, so its status, percent and currentLength fields are read directly as the task updates
 * them. A subclass that pauses or cancels on the first progress report stops a download at a known
 * point.
 */
package app.inapp.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.jpush.android.download.DownloadEntry;
import testsupport.TestBackend;

/** The in-app download as JPush drives it: a file from the stand-in into the app's download folder; pause, resume, cancel. */
@RunWith(RobolectricTestRunner.class)
public class InAppDownloadTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each message's what code. It is copy-on-write so the waiting checks can read it while
     * messages arrive, without a lock.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    /**
     * Messages are only recorded; the list's add returns true, which marks each message as
     * handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> events.add(msg.what));
    private byte[] apk;
    private DownloadEntry entry;

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        apk = new byte[300 * 1024];
        // The fixed seed 13 gives the same 307200 bytes on every run, so the byte-for-byte
        // comparison after the download is repeatable.
        new Random(13).nextBytes(apk);
        String url = BackendServer.start() + "downloads/newbluecollar-2.1.apk";
        // The file is put on the server before any task starts, so the task's download finds it at
        // the same address. close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.get("application/octet-stream"), apk)).build()).execute().close();
        entry = DownloadEntry.newBuilder().setMessageId("msg-1").setDownloadUrl(url).build();
    }

    @Test
    public void downloadsTheFileIntoTheAppsFolder() throws Exception {
        new InAppDownloadTask(app, entry, handler).start();

        // The test waits for both message 4 and a stored record, because it then reads the saved
        // file and the stored save path.
        TestBackend.waitFor(() -> events.contains(4) && !DownloadTaskStore.load(app).isEmpty());
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "newbluecollar-2.1.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(7, entry.status);
        assertEquals(100, entry.percent);
        // The first stored record's save path must be the file just compared.
        assertEquals(file.getPath(), DownloadTaskStore.load(app).values().iterator().next().getSavePath());

        // A second entry has a new message id but the same address. For it the test waits for
        // message 9 instead of 4, and still expects status 7.
        DownloadEntry again = DownloadEntry.newBuilder().setMessageId("msg-2").setDownloadUrl(entry.downloadUrl).build();
        new InAppDownloadTask(app, again, handler).start();
        TestBackend.waitFor(() -> events.contains(9));
        assertEquals(7, again.status);
    }

    @Test
    public void pausedDownloadWaitsThenResumesToTheWholeFile() throws Exception {
        InAppDownloadTask task = stoppingAfterFirstChunk(false);
        task.start();
        // Status 4 is the entry's state once the overridden onProgress has paused the task.
        TestBackend.waitFor(() -> entry.status == 4);
        int partLength = entry.currentLength;
        // After 300 ms the length must be unchanged, which shows no bytes arrived while paused. It
        // must also be below the full 307200 bytes.
        Thread.sleep(300);
        assertEquals(partLength, entry.currentLength);
        assertTrue(partLength < apk.length);

        // Resuming must run on to message 4, and the saved file must then equal the whole upload
        // byte for byte.
        task.resume();
        TestBackend.waitFor(() -> events.contains(4));
        assertArrayEquals(apk, Files.readAllBytes(new File(entry.getSavePath()).toPath()));
    }

    @Test
    public void cancelledDownloadLeavesNoFile() throws Exception {
        stoppingAfterFirstChunk(true).start();

        TestBackend.waitFor(() -> events.contains(7));
        // After cancel the entry must show status 6 and a length reset to 0, and the partial file
        // must be gone.
        assertEquals(6, entry.status);
        assertEquals(0, entry.currentLength);
        assertFalse(new File(entry.getSavePath()).exists());
    }

    @Test
    public void pausedDownloadCanBeCancelled() throws Exception {
        InAppDownloadTask task = stoppingAfterFirstChunk(false);
        task.start();
        TestBackend.waitFor(() -> entry.status == 4);

        // Cancelling from the paused state must also reach message 7 and remove the partial file.
        task.cancel();
        TestBackend.waitFor(() -> events.contains(7));
        assertEquals(6, entry.status);
        assertFalse(new File(entry.getSavePath()).exists());
    }

    /** The user's pause or cancel, made while the first chunk is being reported. */
    private InAppDownloadTask stoppingAfterFirstChunk(boolean cancel) {
        // onProgress is synchronized, so the stopped flag is checked and set under the task's
        // monitor whichever thread reports progress.
        return new InAppDownloadTask(app, entry, handler) {
            boolean stopped;

            @Override
            public synchronized void onProgress(int index, int progress, boolean connectSupportRange) {
                // The parent runs first, so the entry already reflects the first chunk when the
                // pause or cancel is made.
                super.onProgress(index, progress, connectSupportRange);
                // Only the first report stops the task. Later reports, such as those after resume,
                // pass through unchanged, so the resumed download can finish.
                if (!stopped) {
                    stopped = true;
                    if (cancel) {
                        cancel();
                    } else {
                        pause();
                    }
                }
            }
        };
    }
}
