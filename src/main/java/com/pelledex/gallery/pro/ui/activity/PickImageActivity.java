/*
 * Lets another screen pick an image file and get it back as an activity result. onCreate sets a
 * cancelled result first. It then shows the bucket list, or, without storage permission, opens the
 * splash screen and finishes. Choosing a bucket calls showBucketFragment, which stacks that
 * bucket's images over the list, and returnPickedFile ends the activity with an OK result holding
 * a file Uri.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.WindowManager;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.PrefsManager;
import unnamed.BucketListFragment;
import unnamed.BucketImagesFragment;

public class PickImageActivity extends BaseActivity {

    /**
     * Checks the write-storage permission for the calling process or this app; onCreate shows the
     * bucket list only when it is granted.
     */
    private boolean hasStoragePermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    public void showBucketFragment(int bucket, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("bucket", bucket);
        bundle.putString("title", title);
        Fragment newFragment = new BucketImagesFragment();
        newFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The entry is added to the back stack, so back returns to the bucket list, which was
        // committed without a back stack entry.
        transaction.replace(android.R.id.content, newFragment)
                .addToBackStack(null).commit();
    }

    public void returnPickedFile(String filename) {
        Intent result = new Intent();
        // The path becomes a file Uri; ProfileActivity, for example, reads it back with getPath
        // and stores it as the avatar.
        result.setData(Uri.fromFile(new File(filename)));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED); // by default fail

        if (hasStoragePermission()) {
            BucketListFragment buckets = new BucketListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, buckets);
            transaction.commit();
        } else {
            try{
                // Without permission, the picker returns the RESULT_CANCELED set above. Errors
                // starting the splash screen are printed, and the activity still finishes.
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
            }catch (Exception e) {
                e.printStackTrace();
            }

            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors while reading the preference or changing window flags are printed, so resume
        // carries on.
        try{
            if (app.prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false)) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
