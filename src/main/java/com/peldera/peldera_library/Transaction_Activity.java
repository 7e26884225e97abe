/*
 * Lets a user report a missing credit for one transaction by sending an email, a description and
 * optional screenshots. The Transaction comes in as the "offer" intent extra, and the title is
 * built from the "currency" extra. The pick button checks the storage permission and then opens a
 * multi-image picker. onActivityResult stores the chosen paths in dataT, which the submit path
 * later reads. Submit validates the input, then Uploaddata runs uploadFile off the main thread and
 * reports the outcome.
 */
package com.peldera.peldera_library;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldera.peldera_library.Util.FileUploader;
import com.peldera.peldera_library.Util.Transaction;
import com.peldera.peldera_library.multipicker.CustomGallery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Transaction_Activity extends AppCompatActivity {

    TextView title, uploadtext;
    Button btn, btnsubmit;
    EditText emailaddress, details;
    ProgressBar progressBar;
    /**
     * Must arrive as the "offer" extra of the starting intent; its name fills the title line, and
     * its id goes into the upload URL.
     */
    Transaction transaction;

    /**
     * Selected image paths, replaced on each picker result and read by uploadFile on the
     * background thread.
     */
    ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_);

        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);
        TextView t3 = findViewById(R.id.t3);
        TextView t4 = findViewById(R.id.t4);
        TextView t5 = findViewById(R.id.t5);
        TextView t6 = findViewById(R.id.t6);
        Typeface open_sans_light = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface open_sans_regular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        t1.setTypeface(open_sans_regular);
        t2.setTypeface(open_sans_light);
        t3.setTypeface(open_sans_light);
        t4.setTypeface(open_sans_light);
        t5.setTypeface(open_sans_regular);
        t6.setTypeface(open_sans_regular);

        try {
            getSupportActionBar().hide();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        ImageView backbutton = toolbar.findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = toolbar.findViewById(R.id.title_actionbar);
        try {
            title.setText("Missing " + getIntent().getStringExtra("currency"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar = findViewById(R.id.progress_bar_coins);
        emailaddress = findViewById(R.id.emailaddress);
        details = findViewById(R.id.description);

        transaction = (Transaction) getIntent().getSerializableExtra("offer");

        TextView offertitle = findViewById(R.id.offertitle);
        offertitle.setText("Offer : " + transaction.getOname());

        btn = findViewById(R.id.submitscreenshot);
        btnsubmit = findViewById(R.id.btnsubmit);
        uploadtext = findViewById(R.id.uploadpictext);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Without the permission this tap only asks for it with request code 123; the
                // picker opens on a later tap once the permission is granted.
                if (ContextCompat.checkSelfPermission(Transaction_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Transaction_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                } else {
                    // A custom picker action; request code 200 is what onActivityResult matches.
                    Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
                    startActivityForResult(i, 200);
                }
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: email pattern, then a non-blank email, then a non-blank
                // description. Only when all three pass does the upload start.
                if (isValidEmail(emailaddress.getText().toString())) {

                    if (emailaddress.getText().toString().trim().equals("")) {
                        Toast.makeText(Transaction_Activity.this, "Please enter Email.", Toast.LENGTH_LONG).show();
                    } else if (details.getText().toString().trim().equals("")) {
                        Toast.makeText(Transaction_Activity.this, "Please enter Description.", Toast.LENGTH_LONG).show();
                    } else {
                        new Uploaddata().execute();
                    }

                } else {
                    Toast.makeText(Transaction_Activity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; a cancelled picker keeps the earlier selection.
        if (requestCode == 200 && resultCode == RESULT_OK) {

            // Getting the String array from intent, which the user selected
            String[] all_path = data.getStringArrayExtra("all_path");

            // Clearing first makes a new pick replace the old one instead of adding to it; for
            // example, picking three images leaves three items and shows "3 images Selected".
            dataT.clear();

            for (String path : all_path) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = path;

                dataT.add(item);
            }

            uploadtext.setText(all_path.length + " images Selected");

        }

    }

    /**
     * Shows the progress bar, runs uploadFile on a worker thread, then hides the bar and either
     * toasts an error or closes the screen.
     */
    private class Uploaddata extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // IOException is caught inside uploadFile, which then returns false.
            return uploadFile(dataT);
        }

        @Override
        protected void onPostExecute(Boolean uploaded) {
            super.onPostExecute(uploaded);
            progressBar.setVisibility(View.GONE);
            // A failed upload keeps the screen and what was entered, so the report can be sent again.
            if (!uploaded) {
                Toast.makeText(Transaction_Activity.this, "Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The success toast is shown with the activity context even though finish has already
            // been requested.
            finish();
            Toast.makeText(Transaction_Activity.this, "Thanks, your request was received. Our support stuff will review it an\n" +
                    "contact you if necessary", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Files go out as pic1, pic2 and so on, in selection order. With nothing selected only wEmail
     * and wDesc are sent. Returns false when the upload fails.
     */
    public boolean uploadFile(ArrayList<CustomGallery> dataT) {
        // Each selected path becomes a File up front, indexed like dataT.
        File[] sourceFile = new File[dataT.size()];

        for (int i = 0; i < dataT.size(); i++) {
            sourceFile[i] = new File(dataT.get(i).sdcardPath);
        }

       // The secret key goes in the path; the user id and transaction id go in the query string.
       String requestURL = "https://www.peldera.com/api/m_miss_upload/" + Offers_peldera.getSecretKey() + "?USER_ID=" + Offers_peldera.getUserId() + "&trans_id="+transaction.getId();

        try
        {
            // Form fields are encoded with the UTF-8 charset passed here.
            FileUploader multipart = new FileUploader(requestURL,"UTF-8");

            multipart.addFormField("wEmail", emailaddress.getText().toString());
            multipart.addFormField("wDesc", details.getText().toString());
            // Only the next line is the loop body.
            for (int i=0; i<dataT.size(); i++)
            multipart.addFilePart("pic" + (i + 1), sourceFile[i]);
            // finish sends the request and returns the reply lines. They are only logged, never
            // checked, so any reply that arrives without an IOException counts as success.
            List<String> response = multipart.finish();
            System.out.println("SERVER REPLIED:");
            for (String line : response) {

                System.out.println(line);
                Log.d("server replied", line);
            }
            return true;
        }
        catch (IOException ex){
            // Only IOException is turned into false; any other exception leaves the method
            // uncaught.
            System.err.println(ex);
            return false;
        }
    }
}
