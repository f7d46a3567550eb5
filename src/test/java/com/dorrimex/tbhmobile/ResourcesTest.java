/*
 * Robolectric tests check that the generated R ids, the manifest's application entry, and the
 * string, integer, colour, theme, drawable and raw resources all resolve through the test
 * application's Resources. Each test reads only the context and resources fields, which are built
 * afresh for each test instance, so the tests share no state and need no order.
 */
package com.dorrimex.tbhmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, and its simple name, such as string or
        // style, is the type part of the full resource name.
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            String type = kind.getSimpleName();
            for (Field field : kind.getFields()) {
                // Style field names have dots turned into underscores, so they are turned back,
                // for example Theme_App_SplashScreen becomes Theme.App.SplashScreen.
                String name = type.equals("style") ? field.getName().replace('_', '.') : field.getName();
                // R fields are static, so getInt takes null as its instance.
                assertEquals("com.dorrimex.tbhmobile:" + type + "/" + name, resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void applicationUsesLabelAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void valuesComeBack() {
        assertEquals("tbhmobile", resources.getString(R.string.app_name));
        assertEquals("1.0.0", resources.getString(R.string.expo_runtime_version));
        assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        assertEquals(0xFF023C69, resources.getColor(R.color.colorPrimary, null));
    }

    @Test
    public void splashThemeResolvesItsColours() {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // The TypedArray indexes follow the order of this attribute array, so index 0 is
        // windowBackground and index 1 is colorPrimary.
        TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
        // The default 0 comes back when the attribute does not resolve to a resource reference.
        assertEquals(R.color.splashscreen_background, values.getResourceId(0, 0));
        assertEquals(R.color.colorPrimary, values.getResourceId(1, 0));
        values.recycle();
    }

    @Test
    public void imagesAndRawFilesOpen() throws Exception {
        assertNotNull(resources.getDrawable(R.drawable.assets_tbhlogo, null));
        assertNotNull(resources.getDrawable(R.mipmap.ic_launcher, null));
        try (InputStream font = resources.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign);
                InputStream keep = resources.openRawResource(R.raw.keep)) {
            // The path is relative, so it resolves against the working directory of the test run,
            // and the raw font must match the source file byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get("node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/AntDesign.ttf")), font.readAllBytes());
            // read returns -1 at end of stream, so the keep file must be empty.
            assertEquals(-1, keep.read());
        }
    }
}
