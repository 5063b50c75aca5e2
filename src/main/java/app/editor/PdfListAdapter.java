/*
 * ListView adapter that shows the name of each PDF file and the directory containing it, and
 * reuses row views through a holder stored in the view's tag. The list is held in a static field,
 * so building a new adapter replaces the list that every instance reads.
 */
package app.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.util.ArrayList;

import model.PdfFileItem;

public final class PdfListAdapter extends BaseAdapter {
    public static ArrayList<PdfFileItem> pdfs;

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PdfItemHolder pdfItemHolder;
        // Only a freshly inflated row looks up its TextViews; reused rows take the holder back
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf, null);
            pdfItemHolder = new PdfItemHolder();
            pdfItemHolder.nameView = (TextView) view.findViewById(R.id.pdf_name);
            pdfItemHolder.pathView = (TextView) view.findViewById(R.id.pdf_path);
            view.setTag(pdfItemHolder);
        } else {
            pdfItemHolder = (PdfItemHolder) view.getTag();
        }
        pdfItemHolder.nameView.setText(pdfs.get(i).name);
        // Shows the parent directory of the path, e.g. "/sdcard/Docs/a.pdf" displays
        // "/sdcard/Docs".
        pdfItemHolder.pathView.setText(new File(pdfs.get(i).path).getParent());
        return view;
    }

    public PdfListAdapter(ArrayList<PdfFileItem> arrayList) {
        pdfs = arrayList;
    }

    @Override
    public final int getCount() {
        return pdfs.size();
    }

    @Override
    public final Object getItem(int i) {
        return pdfs.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row position doubles as the item ID, so IDs are not stable if the list is reordered.
        return i;
    }

    public static final class PdfItemHolder {
        public TextView nameView;
        public TextView pathView;
    }
}
