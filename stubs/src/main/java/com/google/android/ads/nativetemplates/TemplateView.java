// Stand-in for the native-ad template view: a frame showing the native ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import templates.AdTemplateStyle;

public final class TemplateView extends FrameLayout {
    public final TextView headline;
    public AdTemplateStyle styles;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(AdTemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * Only the headline is set; the real template also fills in body, icon, call-to-action and
     * media views.
     */
    public void setNativeAd(NativeAd ad) {
        headline.setText(ad.headline);
    }
}
