/*
 * Robolectric tests that load the app's packaged resources and check them against the generated R
 * class: each declared R field against its resource type and entry name, the app label and
 * launcher icon, theme attributes, string and integer settings, and bundled font, image and
 * keep-file assets. The app and res fields are set up per test instance and shared by two helpers,
 * one resolving a theme attribute and one looking a string up by name at runtime.
 */
package com.prirora.CuraMind;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  Application app = RuntimeEnvironment.getApplication();
  Resources res = app.getResources();

  @Test
  public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so they are read with a null receiver.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, which Java field names cannot, so dots become underscores
        // before comparing; an entry Theme.App.SplashScreen matches the field
        // Theme_App_SplashScreen used in the theme test.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void identity() {
    PackageManager pm = app.getPackageManager();
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("CuraMind", pm.getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertNotNull(pm.getApplicationIcon(info));
  }

  int themeValue(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // Passing false stops reference resolution, so data holds the resource id the style points at
    // rather than a resolved color or drawable; this is why the theme test compares against R ids.
    // The assert fails if the style does not set the attribute.
    assertTrue(theme.resolveAttribute(attr, value, false));
    return value.data;
  }

  @Test
  public void theme() {
    assertEquals(R.color.colorPrimary, themeValue(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.drawable.rn_edit_text_material, themeValue(R.style.AppTheme, android.R.attr.editTextBackground));
    assertEquals(R.color.splashscreen_background, themeValue(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo, themeValue(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenAnimatedIcon));
  }

  String byName(String name) {
    // The lookup goes by name instead of an R constant; getIdentifier returns 0 when no such
    // string exists.
    return res.getString(res.getIdentifier(name, "string", app.getPackageName()));
  }

  @Test
  public void settings() {
    assertEquals("contain", byName("expo_splash_screen_resize_mode"));
    assertEquals("false", byName("expo_splash_screen_status_bar_translucent"));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", byName("react_native_dev_server_ip"));
    assertEquals(R.integer.react_native_dev_server_port, res.getIdentifier("react_native_dev_server_port", "integer", app.getPackageName()));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Zero means the package holds no string of that name.
    assertEquals(0, res.getIdentifier("react_native_packager_ip", "string", app.getPackageName()));
  }

  @Test
  public void bundledAssets() throws Exception {
    try (InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // These four bytes are the TrueType version header 0x00010000.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    }
    Drawable image = res.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon, null);
    // A width above one shows the drawable decoded to an image with a real size.
    assertTrue(image.getIntrinsicWidth() > 1);
    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      String text = new String(keep.readAllBytes());
      // The keep file must name both the drawable and raw wildcard patterns for the bundled
      // node_modules assets.
      assertTrue(text.contains("@drawable/node_modules_*") && text.contains("@raw/node_modules_*"));
    }
  }
}
