/*
 * Tests the ads request through the app's Retrofit client, checking the size of the parsed list
 * and the first entry's name and id form.
 */
package com.lantavel.themes.photo.myphotokeyboard.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    @Test
    public void callAdsSplashParsesTheServersAdIds() throws Exception {
        // execute runs the call on this thread and body is the parsed list; four entries, the
        // first named native_background.
        List<AdsModel> ads = RetrofitClient.getInstance().getMyApi().callAdsSplash().execute().body();
        assertEquals(4, ads.size());
        assertEquals("native_background", ads.get(0).getName());
        assertTrue(ads.get(0).getId().startsWith("ca-app-pub-"));
    }
}
