/*
 * Base activity for one navigation graph per subclass: onCreate sets the master layout, then
 * inflates the graph resource given to the constructor into the nav_host controller.
 */
package norlevia.master

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import cyrilix.webium.product.R

abstract class MasterActivity(private val graphResId: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_master)

        // nav_host is the view that hosts the NavController
        val navController = Navigation.findNavController(this, R.id.nav_host)
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(graphResId)

        // The launching intent's extras, possibly null, become the start destination's arguments.
        navController.setGraph(navGraph, intent.extras)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

}
