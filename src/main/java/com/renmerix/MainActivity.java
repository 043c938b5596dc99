/*
 * Hosts the category and event screens in one container. It also keeps the shared counter that
 * decides when opening a channel is preceded by an ad.
 */
package com.renmerix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmerix.fragments.CategoryFragment;
import com.renmerix.fragments.EventFragment;
import com.renmerix.models.Constant;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_categories).setOnClickListener(v -> showFragment(new CategoryFragment()));
        findViewById(R.id.btn_events).setOnClickListener(v -> showFragment(new EventFragment()));
        // This runs only on a fresh start; after recreation, the fragment manager restores the
        // fragment that was in the container.
        if (savedInstanceState == null) {
            showFragment(new CategoryFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Counts a channel opening; every AD_COUNT_SHOW-th one answers true, an ad is due, and the count starts again. */
    public static boolean showAdOrIncreaseCounter() {
        // The count is static, so it runs across all screens. With AD_COUNT_SHOW at 3 and the
        // count at 0, three calls give false, false, true.
        if (++Constant.AD_COUNT >= Constant.AD_COUNT_SHOW) {
            Constant.AD_COUNT = 0;
            return true;
        }
        return false;
    }
}
