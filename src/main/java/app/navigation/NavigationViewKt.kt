/*
 * Lets a NavigationView be linked to a NavController by an extension call that delegates to
 * NavigationUI.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView

fun NavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
