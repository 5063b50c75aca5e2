/*
 * Reads its input and output through shared static state. onCreate shows AppState.selectedBitmap
 * and moves AppState.currentPageData into editedPage. Tool taps reach selectTool, which resets the
 * option list and panels and installs the adapter or panel for that tool. applyColorFilter,
 * selectOverlay, selectSticker and applyColor change what the editor shows. Done goes through
 * saveEditedPage, which captures the sticker view as one bitmap and, for a saved page, hands it to
 * savePage to replace the file and the row. fitToPage runs again after every layout change, so the
 * overlay and the watermark track the page's current size.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.kyanogen.signatureview.SignatureView;
import com.tiny.cam.pdf.scanner.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.editor.ColorEffectAdapter;
import app.editor.ColorFilterAdapter;
import app.editor.EditToolsAdapter;
import app.editor.FontAdapter;
import app.editor.OverlayHost;
import app.editor.SignatureAdapter;
import app.filter.RenderScriptFilter;
import app.listeners.ActionClickListener;
import app.listeners.DialogFinishClickListener;
import app.listeners.EditorColorListener;
import app.listeners.PenColorChangeListener;
import app.listeners.StickerEventListener;
import app.listeners.TextColorListener;
import app.support.MembershipUtils;
import common.AppState;
import db.DocumentStore;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import model.EditToolType;
import model.PageItem2;

/**
 * Page editor for AppState.selectedBitmap: colour filters and effects, overlays, a watermark in a
 * chosen font and colour, text colour, and saved signatures placed as stickers. "Done" hands the
 * edited page back in AppState.selectedBitmap; when the screen opened with AppState.currentPageData set
 * to a saved page of the group AppState.currentGroup, the edit also replaces that page's image file
 * and table row. The editor takes that page and clears it, so a later editor run does not save over it.
 */
public class DocumentEditorActivity extends BaseActivity
        implements View.OnClickListener, EditToolsAdapter.OnToolSelectedListener {

    /**
     * Canonical class name, kept as a log tag.
     */
    public static final String TAG = DocumentEditorActivity.class.getCanonicalName();

    public static final DocumentEditorActivityCompanion COMPANION = new DocumentEditorActivityCompanion();

    /** An empty companion; it holds nothing. */
    public static final class DocumentEditorActivityCompanion {
    }

    /** Titles of the colour filters, in ColorFilterAdapter's position order. */
    public static final String[] COLOR_FILTER_NAMES = {"Original", "Grey", "Cool", "Overexposure", "Bright",
            "Shift", "Saturate", "Sepia", "Edge", "Blur", "Hue", "Warm"};

    /** The most recently created instance. */
    public static DocumentEditorActivity instance;

    /**
     * View references, all filled in onCreate and null before it runs.
     */
    public PhotoEditorView photoEditorView;
    public StickerView stickerView;
    public SignatureView signatureView;
    public RecyclerView toolList;
    public RecyclerView optionList;
    public View toolsPanel;
    public View toolsIcon;
    public View slidePanel;
    public View panelHeader;
    public View panelContent;
    public View panelFooter;
    public View bottomBar;
    public ImageView bottomBarIcon;
    public LinearLayout textPanel;
    public LinearLayout imagePanel;
    public View overlayView;
    public View sideBar;
    public TextView watermarkTextView;
    public TextView editorView;
    public TextView colorPreview;
    public View signaturePanel;
    public View watermarkPanel;
    /**
     * Declared as a plain View, so each use as a list casts it to RecyclerView.
     */
    public View signatureListView;
    public View emptySignatureView;
    public SeekBar opacityBar;
    public SignatureAdapter signatureAdapter;
    /**
     * Absolute paths of the saved signature PNGs. loadSignatures clears and refills this same list
     * object, which is also the one handed to SignatureAdapter.
     */
    public ArrayList<String> signaturePaths = new ArrayList<>();

    /**
     * Colours start as black until a colour listener changes them.
     */
    public int selectedColor = Color.BLACK;
    public int penColor = Color.BLACK;
    /**
     * Stays 0 until a font is chosen.
     */
    public int selectedFontRes;
    /** Index of the sticker picked last. */
    public int selectedIndex = -1;
    /** The saved page being edited, or null. */
    public PageItem2 editedPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_editor);
        // Each new editor overwrites this static field; nothing in this class clears it.
        instance = this;
        editedPage = AppState.currentPageData;
        AppState.currentPageData = null;
        photoEditorView = findViewById(R.id.photo_editor_view);
        stickerView = findViewById(R.id.sticker_view);
        signatureView = findViewById(R.id.signature_view);
        toolList = findViewById(R.id.rv_tools);
        optionList = findViewById(R.id.rv_options);
        toolsPanel = findViewById(R.id.ly_tools);
        toolsIcon = findViewById(R.id.iv_tools);
        slidePanel = findViewById(R.id.ly_slide_panel);
        panelHeader = findViewById(R.id.ly_panel_header);
        panelContent = findViewById(R.id.ly_panel_content);
        panelFooter = findViewById(R.id.ly_panel_footer);
        bottomBar = findViewById(R.id.ly_bottom_bar);
        bottomBarIcon = findViewById(R.id.iv_bottom_bar);
        textPanel = findViewById(R.id.ly_text_panel);
        imagePanel = findViewById(R.id.ly_image_panel);
        overlayView = findViewById(R.id.view_overlay);
        sideBar = findViewById(R.id.ly_side_bar);
        watermarkTextView = findViewById(R.id.tv_watermark);
        // The editor colour bar colours the watermark.
        editorView = watermarkTextView;
        colorPreview = findViewById(R.id.tv_color_preview);
        signaturePanel = findViewById(R.id.ly_signature_panel);
        watermarkPanel = findViewById(R.id.ly_watermark_panel);
        signatureListView = findViewById(R.id.rv_signature);
        emptySignatureView = findViewById(R.id.ly_empty_signature);
        opacityBar = findViewById(R.id.sb_opacity);

        // The page as it was when the screen opened. applyColorFilter also reads
        // AppState.selectedBitmap, so each filter starts from this page rather than from the last
        // filter.
        photoEditorView.getSource().setImageBitmap(AppState.selectedBitmap);
        // Layout changes include a panel opening and shrinking the page. Posting to overlayView
        // runs fitToPage after the current layout pass, when photoEditorView reports its new width
        // and height.
        photoEditorView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> overlayView.post(this::fitToPage));
        // Both the tool list and the option list scroll sideways.
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolList.setAdapter(new EditToolsAdapter(this, this));
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) signatureListView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Sticker picks and moves go through StickerEventListener, which also keeps the
        // last-picked sticker at the end of the list.
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));
        ((ColorSeekBar) findViewById(R.id.csb_editor_color)).setOnColorChangeListener(new EditorColorListener(this));
        ((ColorSeekBar) findViewById(R.id.csb_text_color)).setOnColorChangeListener(new TextColorListener(this));
        ((ColorSeekBar) findViewById(R.id.csb_pen_color)).setOnColorChangeListener(new PenColorChangeListener(this));
        // The bar's progress becomes the alpha of the sticker picked last.
        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The sticker picked last is at the end of the list (StickerEventListener moves it there).
                List<Sticker> stickers = stickerView.getStickers();
                // An empty list, or a last sticker that is not a DrawableSticker, leaves the
                // stickers unchanged.
                if (!stickers.isEmpty() && stickers.get(stickers.size() - 1) instanceof DrawableSticker) {
                    ((DrawableSticker) stickers.get(stickers.size() - 1)).setAlpha(progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // All four views get the same kind of listener with argument 0; onClick below tells these
        // four apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.iv_done).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.tv_save_signature).setOnClickListener(new ActionClickListener(this, 0));
        toolsIcon.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            showDiscardDialog();
        } else if (id == R.id.iv_done) {
            saveEditedPage();
        } else if (id == R.id.tv_save_signature) {
            saveSignature();
        } else if (id == R.id.iv_tools) {
            // Toggles the tool panel. INVISIBLE, which selectSticker sets, does not count as
            // visible, so the next tap makes the panel VISIBLE.
            toolsPanel.setVisibility(toolsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the same discard dialog as the back icon.
        showDiscardDialog();
    }

    /** Asks before leaving; "yes" finishes without saving. */
    public void showDiscardDialog() {
        Dialog dialog = ScreenDialogs.create(this, R.layout.discard_dialog);
        // Yes closes the dialog and finishes the screen, leaving AppState.selectedBitmap and the
        // saved page as they were.
        dialog.findViewById(R.id.tv_yes).setOnClickListener(new DialogFinishClickListener(dialog, this));
        dialog.findViewById(R.id.tv_no).setOnClickListener(new app.listeners.NoteActionClickListener(dialog, 0));
        dialog.show();
    }

    /** The edited page, with its overlay, stickers and watermark, becomes AppState.selectedBitmap. */
    public void saveEditedPage() {
        // Capturing stickerView takes the whole composed view. If the capture is null, nothing is
        // handed back or saved, but the screen still finishes.
        Bitmap edited = captureViewBitmap(stickerView);
        if (edited != null) {
            AppState.selectedBitmap = edited;
            if (editedPage != null) {
                // Only a screen opened on a saved page writes to storage; otherwise the edit lives
                // only in AppState.selectedBitmap.
                savePage(editedPage, edited);
            }
        }
        finish();
    }

    /**
     * Writes the edit as a new image beside the page's old one, points the page's row (and the group's
     * first image, when it was this page) at it and deletes the old image.
     */
    public void savePage(PageItem2 page, Bitmap edited) {
        // Order matters. The new JPEG is written first, then the row is pointed at it, then the
        // old file is deleted. If the write fails, the row and the old image stay as they were.
        File old = new File(page.imagePath);
        // Named by the current time in milliseconds, as "<millis>.jpg" in the old image's folder.
        File file = new File(old.getParentFile(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest the compressor takes.
            edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write becomes an unchecked exception, so it never reaches the database
            // update or the delete below.
            throw new UncheckedIOException(e);
        }
        // The row is found by group, page name and the old path, and is given the new path.
        new DocumentStore(this).updatePageImage(AppState.currentGroup, page.name, page.imagePath, file.getPath());
        old.delete();
        // The in-memory page follows the new file, so a later save in this screen replaces this
        // image and not the deleted one.
        page.imagePath = file.getPath();
    }

    public File signatureDir() {
        // The folder is "Signature" under the app's files directory, created the first time it is
        // asked for.
        File dir = new File(getFilesDir(), "Signature");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Reads the saved signature images into signaturePaths and shows the list or the empty view. */
    public void loadSignatures() {
        signaturePaths.clear();
        for (File file : signatureDir().listFiles()) {
            // Only .png files count as signatures.
            if (file.getName().endsWith(".png")) {
                signaturePaths.add(file.getAbsolutePath());
            }
        }
        // Names are creation millis, so string order puts older signatures first while the names
        // have the same number of digits.
        Collections.sort(signaturePaths);
        // A new adapter is built on each reload, over the same list object.
        signatureAdapter = new SignatureAdapter(this, signaturePaths);
        ((RecyclerView) signatureListView).setAdapter(signatureAdapter);
        // Exactly one of the list and the empty view shows: the list when there is at least one
        // path, the empty view otherwise.
        signatureListView.setVisibility(signaturePaths.isEmpty() ? View.GONE : View.VISIBLE);
        emptySignatureView.setVisibility(signaturePaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Stores the drawn signature as a PNG and lists it. */
    public void saveSignature() {
        // Stores the whole drawing area of the signature view.
        Bitmap signature = signatureView.getSignatureBitmap();
        File file = new File(signatureDir(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reloads from the folder so the new file appears in the list in its sorted place.
        loadSignatures();
    }

    @Override
    public void selectTool(EditToolType tool) {
        // Signature is for members only (EditToolsAdapter badges it); others go to the paywall.
        if (tool == EditToolType.SIGNATURE && !MembershipUtils.getBooleanPref("user_membership_status")) {
            Intent intent = new Intent(this, SubscribeDetailActivity.class);
            intent.putExtra("source", "Signature");
            startActivity(intent);
            return;
        }
        // Every tool starts from this state: the option list shown and both side panels hidden.
        // Each case then shows what it needs; panels slid up earlier are not hidden here.
        optionList.setVisibility(View.VISIBLE);
        signaturePanel.setVisibility(View.GONE);
        watermarkPanel.setVisibility(View.GONE);
        switch (tool) {
            case COLOR_FILTER:
                optionList.setAdapter(new ColorFilterAdapter(this, COLOR_FILTER_NAMES));
                break;
            case COLOR_EFFECT:
                optionList.setAdapter(new ColorEffectAdapter(this));
                break;
            case OVERLAY:
                optionList.setAdapter(new OverlayHost(this));
                break;
            case WATERMARK:
                // The watermark text becomes visible and stays so after switching tools, since
                // only its panel is hidden above.
                watermarkTextView.setVisibility(View.VISIBLE);
                watermarkPanel.setVisibility(View.VISIBLE);
                // The font list comes from getFontResourceIds.
                optionList.setAdapter(new FontAdapter(this, getFontResourceIds()));
                break;
            case SIGNATURE:
                optionList.setVisibility(View.GONE);
                signaturePanel.setVisibility(View.VISIBLE);
                loadSignatures();
                break;
            case TEXT:
                optionList.setVisibility(View.GONE);
                // Text and picture tools hide the option list and slide in their own panel; any
                // other tool slides in the shared slidePanel.
                slideUpAnimation(textPanel);
                break;
            case PICTURE:
                optionList.setVisibility(View.GONE);
                slideUpAnimation(imagePanel);
                break;
            default:
                optionList.setVisibility(View.GONE);
                slideUpAnimation(slidePanel);
                break;
        }
    }

    /** Shows AppState.selectedBitmap through filter pos (0 = none), as the colour-filter list previews it. */
    public void applyColorFilter(Activity activity, int pos) {
        // Every pick starts from AppState.selectedBitmap, so filters replace each other and do not
        // stack. Position 0, or any position outside 1 to 11, shows the page unfiltered. For
        // example, pos 7 runs applySepia, matching COLOR_FILTER_NAMES[7], "Sepia".
        Bitmap source = AppState.selectedBitmap;
        RenderScriptFilter filter = new RenderScriptFilter();
        Bitmap result;
        switch (pos) {
            case 1: result = filter.applyGreyscale(activity, source); break;
            case 2: result = filter.applyCoolTone(activity, source); break;
            case 3: result = filter.applyOverexposure(activity, source); break;
            case 4: result = filter.applyBrightness(activity, source); break;
            case 5: result = filter.applyChannelShift(activity, source); break;
            case 6: result = filter.applySaturation(activity, source); break;
            case 7: result = filter.applySepia(activity, source); break;
            case 8: result = filter.applyEdgeDetect(activity, source); break;
            case 9: result = filter.applyBlur(activity, source); break;
            case 10: result = filter.applyHueRotation(activity, source); break;
            case 11: result = filter.applyWarmTone(activity, source); break;
            default: result = source; break;
        }
        // Only the shown image changes; AppState.selectedBitmap still holds the page as opened.
        photoEditorView.getSource().setImageBitmap(result);
    }

    /** Lays the overlay image assets/overlay/<name> over the page. */
    public void selectOverlay(int position, String name) {
        // For example, name "a.png" reads assets/overlay/a.png. A missing asset ends in an
        // unchecked exception.
        try (InputStream in = getAssets().open("overlay/" + name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            overlayView.setBackground(new BitmapDrawable(getResources(), bitmap));
            // Sizing happens before the overlay becomes visible, so it appears at page size.
            fitToPage();
            overlayView.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Sizes the overlay to the page (not the whole editor area) and keeps the watermark within the
     * page's width, so that the saved page is the page; the page shrinks while a panel is open.
     */
    public void fitToPage() {
        // A width or height is written only when it differs. Once the sizes match, the calls
        // posted from the layout listener set nothing and request no further layout.
        if (watermarkTextView.getMaxWidth() != photoEditorView.getWidth()) {
            watermarkTextView.setMaxWidth(photoEditorView.getWidth());
        }
        ViewGroup.LayoutParams params = overlayView.getLayoutParams();
        if (params.width != photoEditorView.getWidth() || params.height != photoEditorView.getHeight()) {
            params.width = photoEditorView.getWidth();
            params.height = photoEditorView.getHeight();
            overlayView.setLayoutParams(params);
        }
    }

    /** Remembers the picked sticker and, when asked, opens its panel. */
    public void selectSticker(int index, boolean openPanel) {
        selectedIndex = index;
        // The panel opens only when asked and only when it is GONE. The tool panel and its icon
        // become INVISIBLE, so they keep their space and can return.
        if (openPanel && imagePanel.getVisibility() == View.GONE) {
            toolsPanel.setVisibility(View.INVISIBLE);
            toolsIcon.setVisibility(View.INVISIBLE);
            slideUpAnimation(imagePanel);
        }
    }

    public void applyColor(int color, DocumentEditorActivity activity, TextView view) {
        // Only the view's text colour changes; the activity argument plays no part.
        view.setTextColor(color);
    }

    public void slideUpAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        // The view is shown first, then moved up from one view height below its place over 300 ms.
        // A view not yet laid out has height 0, so it appears without visible movement.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, view.getHeight(), 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public void slideDownAnimation(View view) {
        // The view slides down by its own height over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hidden only at the end, so the view stays visible while it slides out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
