/*
 * Feeds the messaging service Firebase-style intents and checks the notification it posts. The
 * checks cover the title and text, and a tap intent that targets SplashActivity and carries
 * sub_data as go_url. They also check that the app name is used as the title when none is given.
 */
package kr.or.dorvilia.recycle.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.or.dorvilia.recycle.R;
import kr.or.dorvilia.recycle.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
  /**
   * JUnit makes a new test instance for each test method, so each test gets a fresh service.
   */
  private final MyFirebaseMessagingService service =
      Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

  private Notification push(String title, String body, String subData) {
    service.handleIntent(new Intent("com.google.firebase.MESSAGING_EVENT")
        .putExtra("gcm.notification.title", title)
        .putExtra("gcm.notification.body", body)
        .putExtra("sub_data", subData));
    // Reads id 0 back, so each push is expected to post under that id and replace the previous
    // one.
    return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
  }

  private static Intent tap(Notification notification) {
    // The PendingIntent's saved intent is what Android would launch on a tap.
    return shadowOf(notification.contentIntent).getSavedIntent();
  }

  @Test
  public void pushShowsNotificationThatOpensItsOwnLink() {
    // An intent with no action or extras must post nothing.
    service.handleIntent(new Intent());
    assertEquals(0, shadowOf(service.getSystemService(NotificationManager.class)).size());

    Notification first = push("Pickup", "At 9", "https://example.org/1");
    assertEquals("Pickup", shadowOf(first).getContentTitle());
    assertEquals("At 9", shadowOf(first).getContentText());
    assertEquals(SplashActivity.class.getName(), tap(first).getComponent().getClassName());
    assertEquals("https://example.org/1", tap(first).getStringExtra("go_url"));

    assertEquals("https://example.org/2", tap(push("Next", "At 10", "https://example.org/2")).getStringExtra("go_url"));

    // An empty title falls back to the app name, and a null sub_data leaves go_url out.
    Notification untitled = push("", "At 11", null);
    assertEquals(service.getString(R.string.app_name), shadowOf(untitled).getContentTitle());
    assertFalse(tap(untitled).hasExtra("go_url"));
  }
}
