package kr.or.dorvilia.recycle.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase 토큰이 갱신될 때 호출되는 서비스.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

   /**
     * Firebase에 등록된 토큰 값이 갱신될 때마다 호출된다.
     * 토큰을 조회만 하고 따로 저장하지는 않는다.
     */
    @Override
    public void onTokenRefresh() {
    	// Returns null until a token exists; the call also starts generating one.
    	FirebaseInstanceId.getInstance().getToken();
        super.onTokenRefresh();
    }
}
