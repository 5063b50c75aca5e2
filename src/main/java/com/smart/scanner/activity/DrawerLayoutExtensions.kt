package com.smart.scanner.activity

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

// DrawerLayout 1.0 (the version served to this build) has no open()/isOpen; these give the home
// screen those calls for its start-side drawer, as DrawerLayout 1.1 does.

/** Opens the start-side drawer. */
fun DrawerLayout.open() = openDrawer(GravityCompat.START)

/** Whether the start-side drawer is open. */
val DrawerLayout.isOpen: Boolean
    get() = isDrawerOpen(GravityCompat.START)
