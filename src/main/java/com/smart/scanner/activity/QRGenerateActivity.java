/*
 * Turns text typed into a field into a QR code picture shown on the screen. The generate button
 * reads the field and passes its text to generate. generate encodes the text with ZXing's
 * QRCodeWriter, copies the resulting bit matrix into an ARGB pixel array and sets that bitmap on
 * the image view. Blank text and encoder errors end in a toast instead of a new image.
 */
package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tiny.cam.pdf.scanner.R;

import model.PageItem2;

/** Makes a QR code image from the typed text. */
public class QRGenerateActivity extends BaseActivity {

    public EditText inputText;
    public ImageView qrImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrgenerate);
        inputText = findViewById(R.id.et_qr_text);
        qrImage = findViewById(R.id.iv_qr_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_generate).setOnClickListener(v -> generate(inputText.getText().toString()));
    }

    /** Encodes text as a 512 x 512 QR code and shows it; empty text only shows a toast. */
    public void generate(String text) {
        // trim only decides whether the input counts as blank; the untrimmed text is what gets
        // encoded.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are laid out row by row, so module (x, y) lands at index y * w + x.
                    // For example, with w = 512 the module at x = 3, y = 2 is pixels[1027]; set
                    // modules are black and unset ones white.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrImage.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding failure the encoder's message is shown and the image view keeps
            // whatever it showed before.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These BaseActivity document callbacks are left empty on this screen.
     */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
