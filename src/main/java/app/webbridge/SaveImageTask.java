/*
 * Saves a base64-encoded image to shared storage off the main thread and shows a toast when the
 * save succeeds. doInBackground decodes the string to a bitmap and writes it as a PNG. On Android
 * 10 and later it writes through MediaStore; on older versions it writes a file and then registers
 * it with MediaStore. Either path returns null or an empty value on failure, which suppresses the
 * toast.
 */
package app.webbridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.garnovik.newbluecollar.R;

import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveImageTask extends AsyncTask<String, Void, String> {
    public static final String TAG = "SaveImgTask";
    private Context context = null;

    public SaveImageTask(Context context){
        this.context = context;
    }

    public static Bitmap decodeBase64Image(String base64Image){
        Bitmap bitmap = null;
        try {
            // Expects a data URL, so only the text after the first comma (and before any second
            // one) is decoded. A string without a comma, or with invalid base64, is caught and
            // yields null, as does data that BitmapFactory cannot decode.
            byte[] imageBytes = Base64.decode(base64Image.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private String saveImageLegacy(String base64Image){
        Bitmap bitmap = decodeBase64Image(base64Image);
        // File names are made unique by the current time in milliseconds.
        String fileName = "ScreenShot_" + System.currentTimeMillis() + ".png";
        String filePath = "";

        try {
            File file = new File(FileUtils.getPictureDir(this.context), fileName);
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The path is recorded only after the PNG is written, so a null bitmap or a write
            // error leaves the empty string. A failed gallery insert below still returns the path.
            filePath = file.getPath();
            MediaStore.Images.Media.insertImage(this.context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;
    }

    private String saveImageToMediaStore(String base64Image){
        Bitmap bitmap = decodeBase64Image(base64Image);
        String fileName = "ScreenShot_" + System.currentTimeMillis() + ".png";

        try {
            ContentResolver resolver = this.context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH places the image under the DCIM folder. This column exists only from
            // Android 10, which is why doInBackground chooses this method there.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Success returns the display name rather than a path; null marks failure.
        return fileName;
    }

    @Override
    public String doInBackground(String... base64Image) {
        String filePath = null;
        try {
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                filePath = saveImageToMediaStore(base64Image[0]);
            } else {
                filePath = saveImageLegacy(base64Image[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread. Both null and empty results skip the toast, so failures are
        // silent.
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this.context, this.context.getString(R.string.save_complete), Toast.LENGTH_SHORT).show();
        }
    }
}
