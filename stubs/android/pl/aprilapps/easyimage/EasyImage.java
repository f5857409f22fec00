// Stand-in for EasyImage 1.x, written for this project (EasyImage is not served by any registry
// here): opens an image picker (ACTION_GET_CONTENT, image/*) for a result and, when the result is
// its own, copies the picked image into the activity's cache dir and hands the file to the
// callbacks with the 'type' given when the picker was opened (kept in SharedPreferences).
package pl.aprilapps.easyimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {

    public enum ImageSource {
        GALLERY
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQUEST_CHOOSER = 0x3E01;
    private static final int REQUEST_GALLERY = 0x3E02;
    private static final String PREFERENCES = "EasyImage";
    private static final String KEY_TYPE = "type";

    private EasyImage() {
    }

    public static void openChooserWithGallery(Fragment fragment, String chooserTitle, int type) {
        storeType(fragment.getContext(), type);
        // The chooser holds only the image picker intent; the real openChooserWithGallery also
        // lists camera apps.
        fragment.startActivityForResult(Intent.createChooser(pickIntent(), chooserTitle), REQUEST_CHOOSER);
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        storeType(activity, type);
        activity.startActivityForResult(Intent.createChooser(pickIntent(), chooserTitle), REQUEST_CHOOSER);
    }

    public static void openGallery(Fragment fragment, int type) {
        storeType(fragment.getContext(), type);
        fragment.startActivityForResult(pickIntent(), REQUEST_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CHOOSER && requestCode != REQUEST_GALLERY) {
            return;
        }
        // Always GALLERY here, the enum's only value; the real library also reports CAMERA and
        // DOCUMENTS sources.
        ImageSource source = ImageSource.GALLERY;
        int type = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        File imageFile;
        try {
            imageFile = copyToCache(data == null ? null : data.getData(), activity);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagePicked(imageFile, source, type);
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    private static void storeType(Context context, int type) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(KEY_TYPE, type).apply();
    }

    private static File copyToCache(Uri uri, Activity activity) throws IOException {
        if (uri == null) {
            throw new IOException("No image was returned");
        }
        File file = File.createTempFile("EasyImage", null, activity.getCacheDir());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            out.write(IOUtils.toByteArray(in));
        }
        return file;
    }
}
