/*
 * Records the label of the newly checked tab radio button as the activity's selected folder.
 */
package app.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.smart.scanner.activity.TabMainActivity

class TabCheckedListener(private val activity: TabMainActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(r: RadioGroup?, checkedId: Int) {
        // Unchecked callbacks leave selectedFolder unchanged.
        if ((r!!.findViewById(checkedId) as RadioButton).isChecked) activity.selectedFolder = (r.findViewById(checkedId) as RadioButton).getText() as String
    }
}
