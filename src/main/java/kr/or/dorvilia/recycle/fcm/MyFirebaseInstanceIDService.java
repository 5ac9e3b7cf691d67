package kr.or.dorvilia.recycle.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.or.dorvilia.recycle.constants.UserData;

/**
 * Firebase 토큰이 갱신될 때 호출되는 서비스.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

   /**
     * Firebase에 등록된 토큰 값이 갱신될 때마다 호출된다.
     * 갱신된 토큰을 UserData에 저장한다.
     */
    @Override
    public void onTokenRefresh() {
    	// Returns null until a token exists; the call also starts generating one.
    	UserData.newInstance(this).setPush_token(FirebaseInstanceId.getInstance().getToken());
        super.onTokenRefresh();
    }
}
