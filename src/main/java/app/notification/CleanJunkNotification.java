/*
 * Builds junk-clean notification text from a stored size: both getContentText and
 * createRemoteViews read the "autoGarbageSize" preference, append "GB", parse it, subtract 0.02GB
 * and format the result into a sentence whose size part is red and larger, with the whole line
 * bold. getContentText feeds the compact view built by BaseNotification; createRemoteViews fills
 * its own layout, used as the big view on Android 12 and later.
 */
package app.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.tiny.cam.pdf.scanner.R;

import text.TextFormat;
import prefs.AppPreferences;
import utils.SizeUtils;

public final class CleanJunkNotification extends BaseNotification {
    /**
     * Same Context as the base class; used for colours, strings and the package name.
     */
    public final Context context3;

    @Override
    public final RemoteViews createRemoteViews() {
        RemoteViews contentView = new RemoteViews((this.context3.getPackageName()), (R.layout.activity_phone_clean_guide));
        // Lazily create the shared preferences singleton
        if (AppPreferences.instance == null) {
            // The outer null test skips the lock once the instance exists; the inner one keeps two
            // threads that both saw null from creating two instances.
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences preferences = AppPreferences.instance;
        // With no stored value sizeString is null, and the concatenation below passes "nullGB" to
        // parseSize.
        String sizeString = preferences != null ? preferences.getString("autoGarbageSize", null) : null;
        SizeUtils sizeUtils = SizeUtils.converter;
        // For example a stored "1.5" is parsed as "1.5GB", and the text shows the formatted result
        // of 1.5GB less 0.02GB.
        long cgs = sizeUtils.parseSize(sizeString + "GB");
        SpannableString spannableString = new SpannableString(TextFormat.concat("Detected that there are ", sizeUtils.format(cgs - sizeUtils.parseSize("0.02GB")), " junk file in the system, click to clean up."));
        // Red colour and 17dp size cover characters 24 to 31, the seven characters after the
        // 24-character prefix, a fixed range not computed from the size text.
        spannableString.setSpan(new ForegroundColorSpan(this.context3.getColor(R.color.color_red)), 24, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // If the formatted size is shorter than seven characters, the colour and size spans run
        // into the following text; if longer, its tail keeps the plain size.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 24, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setTextViewText(R.id.tips, spannableString);
        contentView.setTextViewText(R.id.btn_text, this.context3.getString(R.string.label_device_info_clean));
        // Request code and action match getRequestCode and getIntentAction; clickType 7 is what
        // differs from the base layout's 0.
        contentView.setOnClickPendingIntent(R.id.root, this.createPendingIntent(9004, "intent_action_notification_message_clean", 7));
        return contentView;
    }


    @Override
    public final SpannableString getContentText() {
        // Lazily create the shared preferences singleton
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences preferences = AppPreferences.instance;
        String sizeString = preferences != null ? preferences.getString("autoGarbageSize", null) : null;
        SizeUtils sizeUtils = SizeUtils.converter;
        long totalCgs = sizeUtils.parseSize(sizeString + "GB");
        SpannableString spannableString = new SpannableString(TextFormat.concat("Found ", sizeUtils.format(totalCgs - sizeUtils.parseSize("0.02GB")), " junk files, do you want to clean up before ..."));
        // "Found " is six characters, so 6 to 13 covers the seven characters after it, the same
        // fixed width as in createRemoteViews.
        spannableString.setSpan(new ForegroundColorSpan(this.context3.getColor(R.color.color_red)), 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Style value 1 is Typeface.BOLD, giving the same whole-line bold as in createRemoteViews.
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 6, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public CleanJunkNotification(Context _context) {
        super(_context);
        this.context3 = _context;
    }
    @Override
    public final int getActionButtonStringId2() {
        return R.string.label_device_info_clean;
    }
    @Override
    public final int getLegacyIconRes() {
        return R.drawable.ic_notification_scan;
    }
    @Override
    public final int getIconRes() {
        return R.drawable.ic_notification_scan;
    }
    @Override
    public final String getChannelName() {
        return "Protect Your Phone";
    }
    @Override
    public final String getChannelId() {
        return "Clean junk";
    }
    @Override
    public final int getNotificationId() {
        return 99;
    }
    @Override
    public final String getIntentAction() {
        return "intent_action_notification_message_clean";
    }
    @Override
    public final int getRequestCode() {
        return 9004;
    }




}
