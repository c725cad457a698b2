package cyrilix.webium

/**
 * Activities extend this to get the XStyler view inflation wrapper from MasterStyleableActivity.
 */
abstract class BaseMasterActivity(graphResId: Int) : MasterStyleableActivity(graphResId)
