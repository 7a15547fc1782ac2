/*
 * Supplies Flutter platform views that each wrap the one shared IronSource banner in a new
 * FrameLayout, moving the banner into the newest view so it appears wherever Dart last embedded
 * it.
 */
package com.peldavo.firepass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class IronSourceBannerFactory extends PlatformViewFactory {
    /**
     * The same banner instance is reused for every created view; when it is null, each view is an
     * empty layout.
     */
    IronSourceBannerLayout banner;

    public IronSourceBannerFactory(IronSourceBannerLayout banner) {
        super(StandardMessageCodec.INSTANCE);

        this.banner = banner;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        FrameLayout layout = new FrameLayout(context);
        if (banner != null) {
            // the banner can only have one parent, so detach it from the previous view first
            ViewGroup parent = (ViewGroup) banner.getParent();
            if (parent != null) {
                parent.removeView(banner);
            }

            // The width fills the platform view, while the height follows the banner's own
            // content.
            layout.addView(banner, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.setVisibility(View.VISIBLE);

        return new PlatformView() {
            @Override
            public View getView() {
                return layout;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
