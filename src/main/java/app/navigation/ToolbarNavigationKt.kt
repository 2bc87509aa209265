/*
 * Wires a Toolbar to a NavController through NavigationUI using an AppBarConfiguration built from
 * the controller's graph. One variant attaches an optional drawer, and the other takes a
 * configuration or builds one without a drawer. Both set the fallback navigate-up listener to
 * return false.
 */
package app.navigation

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

fun Toolbar.setupWithDrawer(navController: NavController, drawerLayout: DrawerLayout?) {
    // Passing null for drawerLayout gives the same configuration as the default in
    // setupWithConfiguration.
    val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

    setupWithConfiguration(navController, appBarConfiguration)
}

fun Toolbar.setupWithConfiguration(
        navController: NavController,
        configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
) {
        NavigationUI.setupWithNavController(this, navController, configuration)
}
