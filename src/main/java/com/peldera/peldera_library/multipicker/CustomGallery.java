package com.peldera.peldera_library.multipicker;

/** One image of the picker: its path on the device's storage. */
public class CustomGallery {
    public String sdcardPath;
}
