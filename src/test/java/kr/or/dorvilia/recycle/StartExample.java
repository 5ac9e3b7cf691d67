/*
 * Runs the app end to end under Robolectric and prints what happens instead of asserting. It
 * refreshes the push token, then pushes a message built from the title, body and sub_data system
 * properties. It prints the notification that push posts, then opens the splash screen with that
 * notification's tap intent.
 */
package kr.or.dorvilia.recycle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.or.dorvilia.recycle.constants.UserData;
import kr.or.dorvilia.recycle.fcm.MyFirebaseInstanceIDService;
import kr.or.dorvilia.recycle.fcm.MyFirebaseMessagingService;

/** The README's start example: plays Firebase and Android around the app. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void run() {
    // Starting the service with the INSTANCE_ID_EVENT action is what makes it call onTokenRefresh.
    Robolectric.buildService(MyFirebaseInstanceIDService.class,
        new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    System.out.println("push token: " + UserData.newInstance().getPush_token());

    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.handleIntent(new Intent("com.google.firebase.MESSAGING_EVENT")
        .putExtra("gcm.notification.title", System.getProperty("title"))
        .putExtra("gcm.notification.body", System.getProperty("body"))
        .putExtra("sub_data", System.getProperty("sub_data")));
    // Reads the notification posted under id 0, the id the messaging test also reads back.
    Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
    System.out.println("notification: " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());

    // setup() runs the full activity start-up, and the notification's saved intent plays the
    // user's tap.
    SplashActivity screen = Robolectric.buildActivity(SplashActivity.class,
        shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
    Intent link = shadowOf(screen).getNextStartedActivity();
    // link is null when the tap intent carried no go_url, as when no sub_data was given.
    System.out.println("screen: " + screen.getTitle() + ", opens: " + (link == null ? "nothing" : link.getData()));
  }
}
