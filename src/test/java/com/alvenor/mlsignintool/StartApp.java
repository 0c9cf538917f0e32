package com.alvenor.mlsignintool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvenor.mlsignintool.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches AD.MyApp and MainActivity under Robolectric exactly as installed (no debug
 * flag, so the signature check runs) and prints what the main screen shows. Not part of the test
 * run; start it with: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        System.out.println("Version line: " + ((TextView) activity.findViewById(R.id.id_version)).getText());
        System.out.println("Saved actions shown: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount()));
        System.out.println("Empty placeholder shows: " + (activity.findViewById(R.id.id_empty).getVisibility() == View.VISIBLE));
        System.out.println("App closed: " + activity.isFinishing()
                + (activity.isFinishing() ? " (the signature check refused this build and MyApp.exit() closed every screen)" : ""));
    }
}
