package com.home.wa2a3edo.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.home.wa2a3edo.R;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Small helpers shared by the screens and managers; static methods only.
 */
public abstract class AppUtil {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isBlankOrNull(String string) {
        return string == null || string.trim().isEmpty();
    }

    /**
     * Formats the date with the given SimpleDateFormat pattern in the default locale.
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The first of the scheduled days (Calendar.SUNDAY..SATURDAY) at or after fromDay, which may
     * be 8 and wraps past Saturday to Sunday. With no scheduled day, fromDay itself, wrapped.
     */
    public static int getNextScheduledDay(int fromDay, List<Integer> scheduledDays) {
        for (int i = 0; i < 7; i++) {
            int day = (fromDay - 1 + i) % 7 + 1;
            if (scheduledDays.contains(day)) {
                return day;
            }
        }
        return (fromDay - 1) % 7 + 1;
    }

    /**
     * Offers the app's name and store page to any app that shares plain text.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    /**
     * Opens the app's page in the store app, or on the web where no store app answers.
     */
    public static void rateApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse(STORE_PAGE + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
