/*
 * Checks that the splash layout built from the app's resources keeps its fixed id, inflates into
 * the expected view types and maps its ids back to their names.
 */
package com.drarovel.all_in_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own res, compiled by aapt with the libraries' res, read through the app's R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesPipelineTest {

    @Test
    public void splashLayoutInflatesWithTheIdsThatPublicXmlPins() {
        assertEquals(0x7f0e007e, R.layout.activity_multi_service_splash_screen);
        // Inflated under AppTheme as an activity would be, with no parent, so the layout's own
        // root view is returned.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_multi_service_splash_screen, null);
        assertTrue(root.findViewById(R.id.root) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.loading_txt) instanceof TextView);
        // Maps the id back to its entry name, showing that the R class and the resource table
        // agree.
        assertEquals("root", root.getResources().getResourceEntryName(R.id.root));
    }
}
