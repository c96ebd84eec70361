/*
 * Splash screen that calls two imaprocess helpers before super.onCreate and shows the splash
 * layout. After 500 ms it opens OpenVPNClient without a transition animation and finishes, so Back
 * does not return to it.
 */
package prince.open.vpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ima.upS;
import com.imaos.imauos;
import com.mhtunnelproxy.vip.R;

import unnamed.BaseActivity;

public class SpashActivity  extends BaseActivity{

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		upS.imaprocess(this);
		imauos.imaprocess(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);


		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				Intent mIntent = new Intent(SpashActivity.this, OpenVPNClient.class);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(mIntent);
				finish();
			}
		}, 500);

	}
}
