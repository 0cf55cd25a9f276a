package com.jallelin.hillphotobackgroundeditor;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the echo hand-off only: the cut screen leaves the cut-out echo layer in echoBitmap, and
 * Hill_SecondEditing_Screen's result handlers 5 and 6 show it.
 */
public class Hill_EchoImg_Screen extends AppCompatActivity {
    public static Bitmap echoBitmap;
    public static boolean echoApplied;
}
