package cyrilix.webium

import android.content.Context
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import norlevia.master.MasterActivity
import cyrilix.xstyler.XStyler

/**
 * This class is inherit by BaseMasterActivity to support for customizable View which can be
 * styled via XStyler.
 */
abstract class MasterStyleableActivity(graphResId: Int) : MasterActivity(graphResId)
{
    /**
     * Final so subclasses cannot bypass the ViewPump wrapper that applies XStyler styles during
     * inflation.
     */
    final override fun attachBaseContext(newBase: Context)
    {
        ViewPump.init(XStyler.viewPump)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
