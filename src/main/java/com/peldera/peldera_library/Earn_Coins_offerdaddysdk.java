/*
 * Fetches a list of offers from a remote API on a background task and shows them in a list, where
 * tapping a row opens that offer's link in a browser. onCreate wires the toolbar back button and
 * the header image, then starts GetData once the views are found. GetData fills the activity's
 * shared offers list and its currency name off the main thread. On the main thread it then shows
 * an error toast, or switches to WebViewActivity when the list is empty, or binds the list through
 * Customadapter.
 */
package com.peldera.peldera_library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldera.peldera_library.Util.Offer;
import com.peldera.peldera_library.Util.geturl;
import com.peldera.peldera_library.Util.param;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Earn_Coins_offerdaddysdk extends AppCompatActivity {

    /**
     * Views are looked up in onCreate and later read by GetData's callbacks on the main thread.
     */
    private ProgressBar progressBar;
    /**
     * Replaced with a new list inside GetData.doInBackground and read in onPostExecute, which
     * AsyncTask runs only after the background step has returned.
     */
    ArrayList<Offer> offers;
    ListView listView;
    TextView title;
    ImageView offerdadybutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_peldera);
        // getSupportActionBar can return null, so the call is wrapped; the layout supplies its own
        // toolbar views instead.
        try {
            getSupportActionBar().hide();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        listView = findViewById(R.id.list_offers);
        progressBar = findViewById(R.id.progress_bar_offers);
        offerdadybutton = findViewById(R.id.offerdadybutton);
        Toolbar toolbar = findViewById(R.id.toolbar);

        ImageView backbutton = toolbar.findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = toolbar.findViewById(R.id.title_actionbar);

        offerdadybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.peldera.com"));
                startActivity(i);
            }
        });
        // Started last, because onPreExecute uses progressBar, which must already be assigned.
        new GetData().execute();
    }

    /**
     * Public and taking a View, which is the signature an XML onClick attribute needs; it opens
     * YourCoins_peldera.
     */
    public void mycoin_click(View v) {
        Intent i = new Intent(this, YourCoins_peldera.class);
        startActivity(i);
    }

    class GetData extends AsyncTask<String, Void, String> {

        /**
         * Of these, currency_name is the one filled from the response; it later feeds the adapter
         * and the toolbar title.
         */
        String id, name, currency_name, order;
        int offset, limit;


        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {
            // The endpoint path carries the secret key and the query carries the user id, both
            // read from Offers_peldera statics; urlpar stays empty.
            String urls="https://www.peldera.com/api/m/" + Offers_peldera.getSecretKey() + "/?device=android&USER_ID="+Offers_peldera.getUserId();
            ArrayList<param> urlpar = new ArrayList<param>();

            try {
                geturl serviceHandler = new geturl();
                // A fresh list on each run means a repeated run does not append to earlier
                // results.
                offers = new ArrayList<Offer>();

                JSONObject json = serviceHandler.makeHttpRequestpost(urls, urlpar);
                JSONObject jsonObj = new JSONObject(json.toString());
                // optString yields an empty string when the key is absent, whereas getJSONArray
                // throws when "offers" is missing, which sends the run to the "error" result.
                currency_name = jsonObj.optString("currency_name");
                JSONArray jsonArr = jsonObj.getJSONArray("offers");
                // Iterate through the offers of the response
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject offerObj = jsonArr.getJSONObject(i);
                    // Missing string fields become empty strings and a missing amount becomes 0;
                    // the two null arguments are left unset.
                    Offer offer = new Offer(offerObj.optString("offer_id"), offerObj.optString("offer_name"), offerObj.optString("offer_desc"), offerObj.optString("call_to_action"), offerObj.optString("preview_url"), offerObj.optString("offer_url"), offerObj.optString("payout"), offerObj.optInt("amount"),
                            offerObj.optString("image_url"), null, offerObj.optString("platform"), null, offerObj.optString("device"));
                    offers.add(offer);
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }

        @Override
        protected void onPostExecute(String result) {

            // Any exception during the request or parsing ends up here as "error".
            if (result.equals("error")) {
                Toast.makeText(Earn_Coins_offerdaddysdk.this, "Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.GONE);
                // With zero offers this screen closes and the survey WebViewActivity opens
                // instead; startActivity still runs after finish because finish only schedules the
                // close.
                if (offers.size() == 0) {
                    finish();
                    Intent i = new Intent(Earn_Coins_offerdaddysdk.this, WebViewActivity.class);
                    startActivity(i);
                } else {
                    // The adapter holds the same list instance that doInBackground built.
                    Customadapter customadapter = new Customadapter(Earn_Coins_offerdaddysdk.this, offers, currency_name);
                    title.setText("Earn " + currency_name);
                    listView.setAdapter(customadapter);
                }

            }
        }
    }

    /**
     * Binds each Offer to a listitem_peldera row: icon, title, description, amount with currency,
     * and a click that opens the offer.
     */
    private class Customadapter extends BaseAdapter {
        ArrayList<Offer> offers;
        Context context;
        String currency_name;

        public Customadapter(Context context, ArrayList<Offer> offers, String currency_name) {
            this.offers = offers;
            this.context = context;
            this.currency_name = currency_name;
        }

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public Object getItem(int i) {
            return offers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) Earn_Coins_offerdaddysdk.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listitem_peldera, null);

            ImageView bookmark;
            TextView offertitle, offerdesc, totalcoins;

            bookmark = view.findViewById(R.id.bookmark);
            offertitle = view.findViewById(R.id.offertitle);
            offerdesc = view.findViewById(R.id.offerdesc);
            totalcoins = view.findViewById(R.id.totalcoins);

            // The image is fetched asynchronously and set on the bookmark view when it arrives.
            new geturl.DownloadImageTask(bookmark).execute(offers.get(position).getImageUrl());

            Typeface open_sans_light = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
            Typeface open_sans_regular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
            offertitle.setTypeface(open_sans_regular);
            offerdesc.setTypeface(open_sans_light);

            offertitle.setText(offers.get(position).getOfferName());
            offerdesc.setText(offers.get(position).getOfferDesc());
            // For example, an amount of 50 with currency "Coins" shows "50" on one line and
            // "Coins" on the next.
            totalcoins.setText(offers.get(position).getAmount() + "\n" + currency_name);

            // position is final, so each row's listener opens the offer_url of its own offer
            // through an ACTION_VIEW intent.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(offers.get(position).getOfferUrl()));
                    startActivity(i);
                }
            });

            return view;
        }
    }

}
