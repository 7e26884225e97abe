/*
 * Hosts an ad slot in a full-size frame: the view registers itself with the ad SDK under its
 * placement id when it is attached or when the id is set, and registers again only after the id
 * changes. Each layout request also queues an exact-size measure and layout.
 */
package com.renlavia.app.vlyby;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import tv.jalmebex.adsdk.AdSdk;

public class CustomViewGroup extends FrameLayout {
    private static final String TAG = "CustomViewGroup";
    private String placementId;
    private boolean slotAdded;

    public CustomViewGroup(@NonNull Context context) {
        super(context);
        placementId = "Default";
        slotAdded = false;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Re-measures and lays out this view with its current bounds
    private final Runnable measureAndLayout = () -> {
        measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Queued so that children added after this view was sized are measured and placed within
        // its current bounds.
        post(measureAndLayout);
    }

    public void setPlacementId(String id) {
        // Example: going from Default to A clears the flag and adds a slot for A, while setting A
        // again adds nothing.
        if (placementId != null && !placementId.equals(id)) {
            slotAdded = false;
        }
        placementId = id;
        addAdSlot();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addAdSlot();
    }

    private void addAdSlot() {
        if (!slotAdded) {
            AdSdk.INSTANCE.addAdSlot(this, placementId);
            slotAdded = true;
        }
    }
}
