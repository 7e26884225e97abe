/*
 * Scans the public pictures folder once in onCreate and keeps only plain files whose extension
 * maps to an image MIME type. The file names appear in a multiple-choice list. images and the
 * adapter's names list are filled in the same loop, so one list position indexes both. The Done
 * button turns the checked positions into paths and finishes with RESULT_OK.
 */
package com.peldera.peldera_library.multipicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldera.peldera_library.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Answers "luminous.ACTION_MULTIPLE_PICK": lists the image files of the device's pictures folder,
 * lets the user tick them and returns their paths as the String[] extra "all_path".
 */
public class CustomGalleryActivity extends AppCompatActivity {

    ListView gridGallery;
    ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);

        ArrayList<String> names = new ArrayList<String>();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the noimages view shows.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Files are sorted by path name, so shot1.png always comes before shot2.png.
            Arrays.sort(files);
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // Directories are skipped, and so are files whose guessed type is not an image,
                // such as notes.txt (text/plain) or a name with no known extension (null).
                if (file.isFile() && type != null && type.startsWith("image/")) {
                    CustomGallery item = new CustomGallery();
                    item.sdcardPath = file.getAbsolutePath();
                    images.add(item);
                    names.add(file.getName());
                }
            }
        }

        gridGallery = findViewById(R.id.gridGallery);
        gridGallery.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridGallery.setEmptyView(findViewById(R.id.noimages));
        gridGallery.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));

        findViewById(R.id.btnGalleryOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<String>();
                // The array holds only positions the user has touched, and get returns false for
                // any other index, so every index is checked.
                SparseBooleanArray checked = gridGallery.getCheckedItemPositions();
                for (int i = 0; i < images.size(); i++) {
                    if (checked.get(i)) {
                        paths.add(images.get(i).sdcardPath);
                    }
                }
                // If nothing was ticked, the result is still RESULT_OK, with an empty array.
                setResult(RESULT_OK, new Intent().putExtra("all_path", paths.toArray(new String[0])));
                finish();
            }
        });
    }
}
