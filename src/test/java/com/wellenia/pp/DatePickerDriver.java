/*
 * Finds views in the latest dialog by walking its view tree. pickDate gathers the wheel views and
 * taps labelled buttons through find, and both rely on collect's depth-first search. pickDate acts
 * on ShadowDialog's latest dialog, so it must be called after the date picker is shown.
 */
package com.wellenia.pp;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import datepicker.Wheel;

import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the birth-date picker dialog as a user would: turns its wheels and taps its buttons.
 */
public final class DatePickerDriver {

    /** Turns the picker's year/month/day/hour wheels and confirms, on the solar or the lunar side. */
    public static void pickDate(int y, int m, int d, int h, boolean lunar) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // Wheels are gathered once, before any switch to lunar, and the first four in layout order
        // are taken as year, month, day and hour.
        collect(picker.getWindow().getDecorView(), wheels, null);
        if (lunar) {
            find(picker, "农历").performClick();
        }
        // The year wheel starts at 1900 and the month and day wheels at 1, so 1990-05-15 at hour
        // 12 gives indexes 90, 4, 14 and 12.
        int[] indexes = {y - 1900, m - 1, d - 1, h};
        for (int i = 0; i < 4; i++) {
            ((Wheel) wheels.get(i)).setSelectedIndex(indexes[i]);
        }
        find(picker, "确定").performClick();
        // Runs the tasks that the confirm tap posted, so the dialog's result is delivered before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view in the dialog showing the label. */
    public static View find(Dialog dialog, String label) {
        List<View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found, label);
        // Fails the test with the missing label rather than returning null.
        assertFalse("no " + label, found.isEmpty());
        return found.get(0);
    }

    /** Wheels (label null) or text views with the label, in layout order. */
    private static void collect(View view, List<View> into, String label) {
        if (label == null ? view instanceof Wheel : view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into, label);
            }
        }
    }
}
