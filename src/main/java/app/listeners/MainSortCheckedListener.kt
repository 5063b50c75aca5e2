/*
 * Stores the text of the newly checked radio button as the main activity's default sort order.
 */
package app.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.smart.scanner.activity.MainActivity

class MainSortCheckedListener(private val activity: MainActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById(checkedId) as RadioButton
        // Only a checked button updates sortOrderDefault.
        if (radioButton.isChecked) activity.sortOrderDefault = radioButton.text as String
    }
}
