/*
 * Checks under Robolectric that SplashActivity opens a VIEW intent for its go_url extra, and that
 * it starts nothing when the extra is missing.
 */
package kr.or.dorvilia.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void opensGoUrlOnlyWhenGiven() {
    SplashActivity linked = Robolectric.buildActivity(SplashActivity.class,
        new Intent().putExtra("go_url", "https://example.org/news")).create().get();
    Intent opened = shadowOf(linked).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(Uri.parse("https://example.org/news"), opened.getData());

    // Built with no extras, so go_url is null, the null-or-empty check fails and nothing is
    // started.
    SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).create().get();
    assertNull(shadowOf(plain).getNextStartedActivity());
  }
}
