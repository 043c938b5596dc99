/*
 * Starts BackendStub and passes its addresses as the system properties renmerix.api and
 * renmerix.token. It then opens MainActivity and, once the category list shows a row, prints the
 * text of every TextView in the window.
 */
package com.renmerix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start, the host's part: MainActivity on the backend stand-in; the test run leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        String backend = BackendStub.start(0);
        System.setProperty("renmerix.api", backend + "api.php");
        System.setProperty("renmerix.token", backend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.CatRecyclerView);
        AppTest.waitFor(() -> list.getChildCount() > 0);
        print(main.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, printing a view's text before its children; the instanceof
     * check in the loop condition keeps leaves from being cast.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
