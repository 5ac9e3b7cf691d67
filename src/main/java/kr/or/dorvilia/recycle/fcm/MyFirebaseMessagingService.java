/*
 * Turns incoming FCM intents into a status-bar notification whose tap restarts the task at
 * SplashActivity. handleIntent reads the title, body and sub_data from the intent extras. When
 * sub_data is present, it hands SplashActivity an intent carrying sub_data as "go_url".
 * sendNotification fills in a missing title, wraps the intent in a PendingIntent and posts the
 * result. onMessageReceived only defers to the superclass, and an intent without extras shows
 * nothing.
 */
package kr.or.dorvilia.recycle.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eo.util.CommonUtil;
import eo.util.StringUtil;

import kr.or.dorvilia.recycle.R;
import kr.or.dorvilia.recycle.SplashActivity;

/**
 * FCM 메시지를 받아 Notification bar에 알림을 표시한다.
 * 서브데이터가 있으면 알림을 눌렀을 때 SplashActivity에 "go_url"로 전달한다.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
  private static final String TAG = "MyFirebaseMsgService";

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
  }

  /**
   * Overrides the library's intent handling without calling super, so notification display is
   * decided entirely here.
   */
  @Override
  public void handleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    String title = null;
    String message = null;
    String subData = null;
    Intent splashIntent = null;
    if(extras != null) {
      title = extras.getString("gcm.notification.title");
      message = extras.getString("gcm.notification.body");
      subData = extras.getString("sub_data");
      // An empty or missing sub_data leaves splashIntent null. sendNotification then falls back to
      // a plain SplashActivity restart intent with no "go_url".
      if(!StringUtil.isNullOrEmpty(subData)) {
        // FCM에서 서브데이터 존재시 SplashActivity 호출 Intent에 서브데이터 전달
        splashIntent = Intent.makeRestartActivityTask(new ComponentName(this, SplashActivity.class));
        splashIntent.putExtra("go_url", subData);
      }
      sendNotification(title, message, splashIntent);
    }
  }

  private void sendNotification(String title, String messageBody, Intent intent) {
    // A title that nvl turns into an empty string is replaced by the app_name resource. A null
    // body is passed on as is.
    if(CommonUtil.nvl(title).equals("")) title = this.getResources().getString(R.string.app_name);
    // FLAG_ONE_SHOT lets this PendingIntent fire only once; FLAG_CANCEL_CURRENT makes a new one, as
    // request code 0 would otherwise hand back an untapped earlier one with its old go_url.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent == null ? Intent.makeRestartActivityTask(new ComponentName(this, SplashActivity.class)) : intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
    // The sound is set only in the pre-Oreo branch. On Oreo and later, the channel supplies it.
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.BigTextStyle bigtext ;
    // From Oreo on, a notification must name a channel, so the same channelId is given to both the
    // builder and the channel.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "1011";
      String channelName = "푸시 알림";
      String channelDescription = "푸시 알림";
      bigtext = new NotificationCompat.BigTextStyle().bigText(messageBody);
      Notification notification = new NotificationCompat.Builder(this, channelId)
              .setSmallIcon(R.drawable.ic_launcher)
              .setContentTitle(title)
              .setContentText(messageBody)
              .setStyle(bigtext)
              .setTicker("TICKER")
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .build();
      // Creating a channel whose id already exists is allowed, so this runs safely on every
      // message.
      NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(channelDescription);
      NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
      nm.createNotificationChannel(channel);
      // Every message uses id 0, so each new notification replaces the one before it.
      nm.notify(0, notification);
    } else {
      // Older devices use the framework builder, which takes no channel and needs the sound set
      // explicitly.
      Notification.BigTextStyle bigtext2 = new Notification.BigTextStyle().bigText(messageBody);
      Notification.Builder builder = new Notification.Builder(this)
              .setSmallIcon(R.drawable.ic_launcher)
              .setContentTitle(title)
              .setContentText(messageBody)
              .setAutoCancel(true)
              .setStyle(bigtext2)
              .setSound(defaultSoundUri)
              .setContentIntent(pendingIntent);
      // The accent color is applied only where setColor exists, from Lollipop on.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        builder.setColor(Color.parseColor("#ed1b23"));
      }
      NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      manager.notify(0, builder.build());
    }

  }
}
