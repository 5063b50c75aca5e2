package com.smart.scanner.activity

import model.CleanUpItem

/** Sets whether the clean-up group shows its rows (BaseExpandNode.isExpanded), as the clean-up screen calls it. */
fun CleanUpItem.setExpanded(expanded: Boolean) {
    isExpanded = expanded
}
