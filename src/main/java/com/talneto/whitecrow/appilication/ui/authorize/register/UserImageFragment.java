/*
 * Lets the user pick a profile picture and shows it in userImageView. A tap runs pickImage, which
 * either requests the camera permission or opens the EasyImage chooser. Every activity result goes
 * to EasyImage, and RESULT_OK results with code 234 or 2342 also run local decoding. The 234 path
 * reads a URI through the content resolver, or saves the bitmap carried in the "data" extra to a
 * cache file and starts a square crop. The crop's reply comes back as 2342 and replaces the shown
 * image.
 */
package com.talneto.whitecrow.appilication.ui.authorize.register;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talneto.whitecrow.R;
import com.talneto.whitecrow.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.aprilapps.easyimage.DefaultCallback;
import pl.aprilapps.easyimage.EasyImage;

/**
 * Profile image picker for registration. It asks for camera permission, hands off to EasyImage,
 * and shows the chosen image in userImageView.
 */
public class UserImageFragment extends Fragment {

    /**
     * Set by both 234 branches and by the 2342 crop reply. EasyImage picks leave it unchanged.
     */
    private Bitmap bitmap;
    /**
     * Set only when getImageUri returns non-null under request code 234.
     */
    private Uri imageUri;

    @BindView(R.id.user_image_view)
    protected ImageView userImageView;

    @BindView(R.id.plus_sign)
    protected ImageView plusSignImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_user_image, null, false);


        ButterKnife.bind(this, rootView);
        // Integer division gives one percent of the width from ScreenUtils.getScreenWidth. A width
        // of 1080 gives 10, and so does 1099, so each side gets 25 × 10 = 250.
        int screenUnit = ScreenUtils.getScreenWidth(getActivity().getWindowManager(), getActivity()) / 100;

        ScreenUtils.setViewSize(userImageView, screenUnit * 25, screenUnit * 25);
        userImageView.setOnClickListener(this::onImageClicked);
        return rootView;
    }

    private void onImageClicked(View view) {
        pickImage();
    }

    private void pickImage() {
        // Without the permission, this branch only sends the request with code 23534 and opens no
        // picker. A later tap after the grant reaches the else branch.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    23534);

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA
            );

        } else {
            // From Lollipop on, the chooser also offers gallery sources under the given title.
            // Older versions go straight to the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                EasyImage.openChooserWithGallery(UserImageFragment.this, "انتخاب عکس", 0);
            } else {
                EasyImage.openGallery(UserImageFragment.this, 0);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result is passed to EasyImage first, whatever the request code. The callback that
        // takes a File decodes it and loads it into userImageView.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // Decodes the whole file into memory before Glide loads it circle-cropped. The
                // picked image is not stored in bitmap or imageUri.
                Bitmap image = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Glide.with(UserImageFragment.this.getActivity()).load(image).apply(RequestOptions.circleCropTransform()).into(userImageView);
            }

            @Override
            public void onImagePickerError(Exception exception, EasyImage.ImageSource source, int type) {
                // Logs a fixed message without the exception and shows the image_pick_error toast.
                Log.i("ERROR_TAG", "onImagePickerError: ");
                Toast.makeText(getActivity(), R.string.image_pick_error, Toast.LENGTH_SHORT).show();
            }

        });

        // Only RESULT_OK with request code 234, or 2342 from launchCrop, reaches the handling
        // below. Other codes do nothing here.
        if (resultCode == Activity.RESULT_OK) {


            switch (requestCode) {
                case 234:
                    // A non-null URI is read through the content resolver. A read failure prints
                    // the stack trace, shows a toast and leaves bitmap unchanged.
                    if (getImageUri(data) != null) {
                        imageUri = getImageUri(data);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.image_pick_error, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Reached when getImageUri returns null, for example a non-camera result
                        // whose getData is null. The extra bitmap is written as JPEG at quality
                        // 100 to temp1.jpg, and the crop starts before the uncropped photo is
                        // shown. A null data, a missing or non-bitmap extra, or a write failure
                        // all land in the catch below.
                        try {
                            data.getExtras();
                            Bitmap photo = (Bitmap) data.getExtras().get("data");
                            File tempFile = new File(getActivity().getExternalCacheDir(), "temp1.jpg");
                            // try-with-resources closes the stream even if compress throws.
                            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            }

                            launchCrop(Uri.fromFile(tempFile));
                            bitmap = photo;
                            userImageView.setImageBitmap(bitmap);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.image_pick_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2342:
                    // launchCrop asks for the cropped image back in the "data" extra.
                    if (data != null && data.getParcelableExtra("data") != null) {
                        bitmap = data.getParcelableExtra("data");
                        userImageView.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    /**
     * Get Image URI after selection
     *
     * @param data : Intent
     * @return : Uri
     */
    public Uri getImageUri(Intent data) {
        // Null data counts as camera. Non-null data with a null action uses data.getData(). An
        // action equal to ACTION_IMAGE_CAPTURE counts as camera, and any other action uses
        // data.getData().
        final boolean isCamera;

        if (data == null) {
            isCamera = true;
        } else {
            final String action = data.getAction();
            if (action == null) {
                isCamera = false;
            } else {
                isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        }

        Uri selectedImageUri;
        if (isCamera) {
            // A camera result resolves to the fixed profile.png file URI in the external cache, or
            // to null when that directory is unavailable.
            selectedImageUri = getProfileImageUri();
        } else {
            selectedImageUri = data.getData();
        }

        return selectedImageUri;
    }

    /**
     * Get the cached image file
     *
     * @return : Uri
     */
    private Uri getProfileImageUri() {
        // Stays null when getExternalCacheDir returns null.
        Uri uri = null;
        File cachePath = getActivity().getExternalCacheDir();

        if (cachePath != null) {
            uri = Uri.fromFile(new File(cachePath.getPath(), "profile.png"));
        }

        return uri;
    }

    private void launchCrop(Uri uri) {
        try {
            // Asks for a 1:1 region scaled to 400 by 400. With return-data, the result bitmap
            // comes back in the "data" extra that case 2342 reads.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            intent.putExtra("return-data", true);
            File tempFile = new File(getActivity().getExternalCacheDir(), "temp2.jpg");
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
            }

            Uri.fromFile(tempFile);


            // Request code 2342 routes the crop reply to the matching case in onActivityResult,
            // after EasyImage has seen it.
            startActivityForResult(intent, 2342);

        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the crop action. The toast is the only
            // outcome.
            String errMessage = "دستگاه شما از کراپ عکس پشتیبانی نمی کند.";
            Toast toast = Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
