/*
 * Callback that receives the chosen view and its position when an item is selected.
 */
package app.locale;

import android.view.View;

public interface SelectionListener {
   void onItemSelected(View view, int position);
}
