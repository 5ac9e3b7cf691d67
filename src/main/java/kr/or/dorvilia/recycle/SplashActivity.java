package kr.or.dorvilia.recycle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import eo.util.StringUtil;

/**
 * The app's start screen; when a tapped push notification hands it "go_url", it opens that link.
 */
public class SplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String goUrl = getIntent().getStringExtra("go_url");
    if(!StringUtil.isNullOrEmpty(goUrl)) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goUrl)));
    }
  }
}
