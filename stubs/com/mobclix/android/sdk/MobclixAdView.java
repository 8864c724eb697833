// Stand-in for the second ad SDK's banner view. Ads are a service that is not rebuilt here: the
// view stays empty and tells its listener at once that no ad came (b()).
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobclixAdView extends View {
	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(MobclixAdViewListener listener) {
		listener.b();
	}
}
