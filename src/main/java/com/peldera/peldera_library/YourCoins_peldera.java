/*
 * Shows the user's transactions. onCreate wires the back button and starts GetTransactions. Its
 * background step posts to the transactions endpoint using the secret key and user id saved by
 * Offers_peldera.start, and its result step fills the list or shows a toast. The currency name
 * from the reply is shared by the toolbar title, each row's amount text and the extra sent on a
 * row click. Offers_peldera.start must have run in this process first, or the URL is built from
 * null values.
 */
package com.peldera.peldera_library;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldera.peldera_library.Util.Transaction;
import com.peldera.peldera_library.Util.geturl;
import com.peldera.peldera_library.Util.param;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's transactions fetched from the offer API. A row's click opens Transaction_Activity
 * to report its missing credit.
 */
public class YourCoins_peldera extends AppCompatActivity {

    ProgressBar progressBar;
    ListView listView;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yourcoins_peldera);

        listView = findViewById(R.id.list_transactions);
        progressBar = findViewById(R.id.progress_bar_transactions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView backbutton = toolbar.findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = toolbar.findViewById(R.id.title_actionbar);
        // execute calls onPreExecute right away on this thread, so progressBar must already be
        // assigned here; the fetch itself runs on AsyncTask's background executor.
        new GetTransactions().execute();
    }

    class GetTransactions extends AsyncTask<Void, Void, ArrayList<Transaction>> {

        /**
         * Set in doInBackground and read later in onPostExecute and by the row views; AsyncTask
         * runs those steps in that order, so the value is in place before the list uses it.
         */
        String currency_name;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Transaction> doInBackground(Void... args) {
            // The secret key goes in the path and the user id in the query string, both read from
            // Offers_peldera's static fields; the POST body is empty.
            String urls = "https://www.peldera.com/api/m_transactions/" + Offers_peldera.getSecretKey() + "/?device=android&USER_ID=" + Offers_peldera.getUserId();
            try {
                JSONObject json = new geturl().makeHttpRequestpost(urls, new ArrayList<param>());
                // optString gives "" when the field is missing, and the title then reads "Your ".
                currency_name = json.optString("currency_name");
                // getJSONArray throws when "transactions" is missing or is not an array; the catch
                // below then turns that into a null result.
                JSONArray jsonArr = json.getJSONArray("transactions");
                ArrayList<Transaction> transactions = new ArrayList<Transaction>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject t = jsonArr.getJSONObject(i);
                    // A missing or non-numeric amount becomes 0 and missing strings become "", so
                    // a malformed entry still yields a row instead of failing the whole list.
                    transactions.add(new Transaction(t.optString("id"), t.optString("offer_name"), t.optInt("amount"), t.optString("status")));
                }
                return transactions;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(final ArrayList<Transaction> transactions) {
            progressBar.setVisibility(View.GONE);
            // null means the fetch failed; an empty list counts as success and shows the
            // notransactions view through setEmptyView below.
            if (transactions == null) {
                Toast.makeText(YourCoins_peldera.this, "Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
                return;
            }
            title.setText("Your " + currency_name);
            listView.setEmptyView(findViewById(R.id.notransactions));
            listView.setAdapter(new ArrayAdapter<Transaction>(YourCoins_peldera.this, R.layout.listitem_transaction_peldera, transactions) {
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // A recycled row view is reused as it is, and only a new one is inflated.
                    if (view == null) {
                        view = getLayoutInflater().inflate(R.layout.listitem_transaction_peldera, parent, false);
                    }
                    Transaction t = getItem(position);
                    ((TextView) view.findViewById(R.id.transoffer)).setText(t.getOname());
                    ((TextView) view.findViewById(R.id.transamount)).setText(t.getAmount() + " " + currency_name);
                    ((TextView) view.findViewById(R.id.transstatus)).setText(t.getStatus());
                    return view;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(YourCoins_peldera.this, Transaction_Activity.class);
                    // transactions is the same list the adapter shows, so position indexes both;
                    // the Transaction is sent as a Serializable extra.
                    i.putExtra("offer", transactions.get(position));
                    i.putExtra("currency", currency_name);
                    startActivity(i);
                }
            });
        }
    }
}
