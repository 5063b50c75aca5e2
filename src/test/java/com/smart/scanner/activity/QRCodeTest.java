/*
 * Robolectric tests for the QR reader and generator screens, run with native graphics so bitmaps
 * hold real pixels. Instead of a camera, pictures of codes drawn with the zxing writer are handed
 * to the reader's scanner view; a found code opens a result dialog whose buttons share, search or
 * dial, and copy the text. Generated codes are decoded back with zxing's reader to compare with
 * the typed text. The @Before step clears the static preferences and pending target, so the ad and
 * permission steps on the home screen start fresh in each test.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import ads.AdManager;
import ads.InterstitialAdHolder;
import common.AppState;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR codes: home opens the reader and the generator after the ad step; a read code's actions; a made code decodes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {
    /**
     * Application context, used for the clipboard service and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Taps a home button, grants what it asks for and returns the screen that home opens next. */
    private static Intent openFromHome(int buttonId) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(buttonId).performClick();
        // The most recent runtime permission request made by the home screen after the tap.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        // The intent the home screen started after the grant, or null when it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Bitmap qrPicture(String text) throws Exception {
        // Encodes the text into a 300 by 300 matrix, which already includes a quiet margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set modules become black and all others white, giving the scanner plain two-tone
                // input.
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    private static QRReaderActivity reader() {
        return Robolectric.buildActivity(QRReaderActivity.class).setup().get();
    }

    /** Scans a picture of a code holding text and returns the result dialog. */
    private static Dialog scan(QRReaderActivity reader, String text) throws Exception {
        // scanPicture decodes the picture as the camera would; when it finds a code the reader
        // shows its result dialog, read back here.
        reader.getScannerView().scanPicture(qrPicture(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCodeReadOnTheScreenHomeOpensShowsItsText() throws Exception {
        Intent opened = openFromHome(R.id.scan_code);
        assertEquals(QRReaderActivity.class.getName(), opened.getComponent().getClassName());
        QRReaderActivity reader = Robolectric.buildActivity(QRReaderActivity.class, opened).setup().get();

        // A URL gets the "Search" label; only tel: texts get "Call", as the next tests show.
        Dialog result = scan(reader, "https://example.org/menu?table=4");
        assertTrue(result.isShowing());
        assertEquals("https://example.org/menu?table=4", text(result, R.id.tv_result));
        assertEquals("Search", text(result, R.id.tv_search));
    }

    @Test
    public void aPictureWithNoCodeGivesNoResult() {
        QRReaderActivity reader = reader();
        // An all-white picture holds no code, so scanPicture returns null, no dialog appears and
        // no result text is kept.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(reader.getScannerView().scanPicture(blank));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(reader.resultText);
    }

    @Test
    public void shareSendsTheTextThroughAChooser() throws Exception {
        QRReaderActivity reader = reader();
        Dialog result = scan(reader, "Wi-Fi guest / pass 1234");
        result.findViewById(R.id.tv_share).performClick();
        // Share wraps an ACTION_SEND intent carrying the scanned text in a chooser and closes the
        // dialog.
        Intent chooser = next(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Wi-Fi guest / pass 1234", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(result.isShowing());
    }

    @Test
    public void searchLooksTheTextUpAndATelTextDials() throws Exception {
        QRReaderActivity reader = reader();
        Dialog result = scan(reader, "tel:+4930123456");
        // A text starting with "tel:" turns the action into "Call", which opens the dialer with
        // the text as its data URI.
        assertEquals("Call", text(result, R.id.tv_search));
        result.findViewById(R.id.tv_search).performClick();
        Intent dial = next(reader);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4930123456", dial.getDataString());
        assertFalse(result.isShowing());

        // A text that only starts with "tel" is no phone address: it is searched for.
        for (String text : new String[]{"telescope lens", "tel+4930123456"}) {
            reader = reader();
            result = scan(reader, text);
            assertEquals("Search", text(result, R.id.tv_search));
            result.findViewById(R.id.tv_search).performClick();
            Intent search = next(reader);
            assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
            // Web searches carry their text in the "query" extra, so the scanned text is checked
            // there.
            assertEquals(text, search.getStringExtra("query"));
        }
    }

    @Test
    public void closeCopiesTheTextAndScansAgain() throws Exception {
        QRReaderActivity reader = reader();
        Dialog result = scan(reader, "ORDER-77");
        // The close icon copies the text to the clipboard, shows the copied toast and dismisses
        // the dialog.
        result.findViewById(R.id.iv_close).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ORDER-77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.copied_clip), ShadowToast.getTextOfLatestToast());
        assertFalse(result.isShowing());

        // A second scan on the same reader succeeds, so closing the dialog resumes scanning.
        assertEquals("ORDER-78", text(scan(reader, "ORDER-78"), R.id.tv_result));
    }

    @Test
    public void theCameraStopsWhileTheScreenIsAwayAndScansAgainOnReturn() throws Exception {
        ActivityController<QRReaderActivity> screen = Robolectric.buildActivity(QRReaderActivity.class).setup();
        screen.pause();
        // While paused the camera is stopped and a valid code picture gives no result.
        assertNull(screen.get().getScannerView().scanPicture(qrPicture("ORDER-79")));
        screen.resume();
        // After resume the same picture is read again.
        assertEquals("ORDER-79", text(scan(screen.get(), "ORDER-79"), R.id.tv_result));
    }

    @Test
    public void aGeneratedCodeDecodesBackToTheTypedText() throws Exception {
        Intent opened = openFromHome(R.id.generate_code);
        assertEquals(QRGenerateActivity.class.getName(), opened.getComponent().getClassName());
        QRGenerateActivity generator = Robolectric.buildActivity(QRGenerateActivity.class, opened).setup().get();
        ((EditText) generator.findViewById(R.id.et_qr_text)).setText("Meet at gate B12, 9:40");
        generator.findViewById(R.id.tv_generate).performClick();

        // The generator shows its code as a BitmapDrawable, so its pixels can be read back.
        Bitmap code = ((BitmapDrawable) ((ImageView) generator.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The ARGB pixels become a luminance source, are binarized and decoded, checking that the
        // shown picture is a valid code for the typed text.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("Meet at gate B12, 9:40", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void generatingFromNoTextShowsNotFoundAndNoCode() {
        QRGenerateActivity generator = Robolectric.buildActivity(QRGenerateActivity.class).setup().get();
        ((EditText) generator.findViewById(R.id.et_qr_text)).setText("   ");
        generator.findViewById(R.id.tv_generate).performClick();
        assertEquals(context.getString(R.string.text_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) generator.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    /** Fails the load of AdManager's interstitial held in field, as the ad service does when no ad fills. */
    static void failAdLoad(String field) throws Exception {
        // The holder sits in a private static field, so reflection is needed to reach its
        // listener.
        Field ad = AdManager.class.getDeclaredField(field);
        ad.setAccessible(true);
        // LoadAdError's constructor is not public, so it is opened by reflection to build a load
        // failure.
        Constructor<LoadAdError> error = LoadAdError.class.getDeclaredConstructor(int.class, String.class, String.class);
        error.setAccessible(true);
        ((InterstitialAdHolder) ad.get(null)).listener.onAdFailedToLoad(error.newInstance(3, "No fill.", "test"));
    }

    @Test
    public void aGenerateAdThatFailsToLoadOpensNoScreen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The reader's target is set while its ad shows; then the generator ad's preload fails.
        AppState.pendingTarget = "QRReaderActivity";
        // Emptying the generator's ad queue means the failed preload has no ad to show.
        AdManager.qrGenerateAds.clear();
        failAdLoad("qrGenerateAd");
        ShadowLooper.idleMainLooper();
        // No screen is started, neither the reader named by the pending target nor the generator.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
