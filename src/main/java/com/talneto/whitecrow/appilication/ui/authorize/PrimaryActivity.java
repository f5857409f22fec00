/*
 * Hosts the sign-in fragments in two containers, a starting slot and an image slot, and lets
 * fragments swap themselves in through the two replace methods. onCreate shows PhoneNumberFragment
 * first. attachBaseContext wraps the context with Calligraphy so that the hosted text uses its
 * configured fonts.
 */
package com.talneto.whitecrow.appilication.ui.authorize;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.authorize.phonenumber.PhoneNumberFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Host of the sign-in fragments. The chain starts with PhoneNumberFragment in the starting slot;
 * each step swaps in the next one, and the last also fills the image slot.
 */
public class PrimaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary);
        // After a configuration change the fragment manager restores the shown fragments itself.
        if (savedInstanceState == null) {
            replaceStartingFragment(new PhoneNumberFragment(), false, "default");
        }
    }

    /**
     * Replaces whatever is in the starting slot. With addToBackStack, the back button restores the
     * previous fragment; the tag names both the fragment and the back-stack entry.
     */
    public void replaceStartingFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.starting_holder, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit runs the change later on the main thread, and throws if the activity has already
        // saved its state.
        transaction.commit();
    }

    /**
     * Works like the starting slot, but without a tag, so this fragment cannot be found by tag.
     */
    public void replaceImageFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.image_holder, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
