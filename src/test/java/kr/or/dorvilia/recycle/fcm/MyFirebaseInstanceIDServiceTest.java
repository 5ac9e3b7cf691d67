/*
 * Checks that a token refresh stores the Firebase token in UserData and in the configuration
 * preferences under push_token. It also checks that loadAll rereads the value from those
 * preferences and that clearAll removes it.
 */
package kr.or.dorvilia.recycle.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.or.dorvilia.recycle.constants.Constants;
import kr.or.dorvilia.recycle.constants.UserData;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

  // UserData keeps its first preferences handle for the whole run: all its checks stay here.
  @Test
  public void refreshedTokenIsKeptInUserData() {
    MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class,
        new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1).get();
    // getInstance hands back one shared instance whose token never changes, so this is the same
    // token the service stored.
    String token = FirebaseInstanceId.getInstance().getToken();
    UserData userData = UserData.newInstance(service);
    SharedPreferences prefs = service.getSharedPreferences(Constants.SHARED_PREFS_CONFIGURATION, Context.MODE_PRIVATE);
    assertEquals(token, userData.getPush_token());
    assertEquals(token, prefs.getString("push_token", ""));

    // commit writes synchronously, so the loadAll below already sees the new value.
    prefs.edit().putString("push_token", "stored").commit();
    userData.loadAll();
    assertEquals("stored", userData.getPush_token());

    userData.clearAll();
    assertFalse(prefs.contains("push_token"));
  }
}
