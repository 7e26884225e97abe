/*
 * Binds Offer items to rows of an offer list, one row per item. The constructor builds one set of
 * image display options, and every row shares it. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. It fills the name and call-to-action as HTML, sends row taps
 * to the listener, and starts an asynchronous image load into the row's image view.
 */
package com.veldavex.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.imageloader.core.DisplayImageOptions;
import com.veldavex.sdk.imageloader.core.ImageLoader;
import com.veldavex.sdk.imageloader.core.assist.ImageScaleType;
import com.veldavex.sdk.imageloader.core.imageaware.ImageViewAware;
import com.veldavex.sdk.model.Offer;
import com.veldavex.sdk.utils.displayer.FadeInRoundedBitmapDisplayer;

import java.text.DecimalFormat;

public class NonIncentWallAdapter extends BaseListAdapter<Offer> implements Filterable {

    /**
     * Called on each row tap without a null check, so the constructor must receive a non-null
     * listener.
     */
    private OnOfferNClickListener onOfferClickListener;
    private DisplayImageOptions options;
    private DecimalFormat df;
    private String currencyName;
    private Context context;

    public interface OnOfferNClickListener {
        public void onOfferClick(Offer offer);
    }

    public NonIncentWallAdapter(Context context, OnOfferNClickListener onOfferClickListener) {
        super(context);

        this.onOfferClickListener = onOfferClickListener;

        currencyName = "";
        df = new DecimalFormat("#.##");
        this.context = context;
        // Images are cached in memory and on disk and kept at original size (ImageScaleType.NONE).
        // RGB_565 uses 2 bytes per pixel instead of 4. resetViewBeforeLoading clears a recycled
        // row's old image before the new one arrives. The fade lasts 200 ms, and the corner radius
        // is the dimension cast to int, so 7.6 px becomes 7.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .displayer(new FadeInRoundedBitmapDisplayer(200, (int) context.getResources().getDimension(R.dimen.ot_img_rounded_in_pixels)))
                .build();
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to the base class.
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Offer offer = getItem(position);
        ViewHolder holder;
        // Views are inflated and looked up once per row object, then fetched from the tag whenever
        // the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ot_item_offer_ni, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) findViewById(convertView, R.id.name);
            holder.description = (TextView) findViewById(convertView, R.id.description);
            holder.amount = (TextView) findViewById(convertView, R.id.amount);
            holder.imageView = new ImageViewAware((ImageView) convertView.findViewById(R.id.image), false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String temp = offer.getName();
        // TextUtils.isEmpty is true for null as well as "", so either case shows blank text
        // instead of parsing HTML.
        holder.name.setText(TextUtils.isEmpty(temp) ? "" : Html.fromHtml(temp));

        temp = offer.getCallToAction();
        holder.description.setText(TextUtils.isEmpty(temp) ? "" : Html.fromHtml(temp));

        // The listener is set again on every bind so that a recycled row reports the offer at its
        // current position, not the offer it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOfferClickListener.onOfferClick(offer);
            }
        });

        // Encode spaces in the image URL; a missing URL leaves it null
        String url = null;
        try {
            // For example, " a b.png " becomes "a%20b.png". A null URL throws inside the try
            // block, and the load is then requested with null.
            url = offer.getImageUrl().trim().replaceAll(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader.getInstance().displayImage(url, holder.imageView, options);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView description;
        private TextView amount;
        private ImageViewAware imageView;
    }
}
