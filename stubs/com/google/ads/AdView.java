// Stand-in for the old AdMob SDK's banner view, which no registry serves: it takes its place in the
// layout and shows no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored and no ad is fetched, whereas the SDK's loadAd starts loading an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
