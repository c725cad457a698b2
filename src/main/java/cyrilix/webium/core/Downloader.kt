/*
 * Starts WebView downloads through the system DownloadManager and saves each file to the public
 * Downloads folder. The request carries the page's cookies and user agent, so the server sees the
 * same session. The file name comes from the URL's last path segment. A toast shows the outcome,
 * and when storage permission is missing the code requests it instead of downloading.
 */
package cyrilix.webium.core

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.DownloadManager
import android.content.Context.DOWNLOAD_SERVICE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject

@FragmentScoped
class Downloader @Inject constructor(
    private val activity: Activity
) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // A null URL is ignored: no toast, no download and no permission request.
        if (url != null) {
            val uri = url.toUri()
            val fileMimeType = mimetype.orEmpty()
            val fileUserAgent = userAgent.orEmpty()
            // Writing to public storage needs a runtime permission only up to API 28
            val isPermissionAvailable =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) true
                else ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
            if (isPermissionAvailable) {
                // A URI with no path skips the request and shows the second message instead.
                val message = uri.path
                    ?.let { path ->
                        val lastSegment = path.split("/").last()
                        // Appends the extension for the MIME type only when the name has no dot;
                        // an unknown type adds nothing.
                        val newLastSegment =
                            if (!lastSegment.contains("."))
                                // Example: path /files/report with type application/pdf gives
                                // report.pdf, while report.v2 already has a dot and keeps its
                                // name.
                                lastSegment +
                                        (MimeTypeMap.getSingleton()
                                            .getExtensionFromMimeType(fileMimeType)?.let { ".$it" } ?: "")
                            else lastSegment
                        // Reads the cookies stored for this URL so the download request uses the
                        // same session as the page.
                        val cookies = CookieManager.getInstance().getCookie(uri.toString())
                        DownloadManager.Request(uri).run {
                            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, newLastSegment)
                            addRequestHeader("cookie", cookies)
                            // The notification stays visible while downloading and remains after
                            // completion.
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            addRequestHeader("User-Agent", fileUserAgent)
                            (activity.getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(this)
                        }
                        "در حال دانلود..."
                    } ?: "لینک دانلود معتبر نیست"
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            } else {
                // Only requests the permission; this call does not start the download.
                ActivityCompat.requestPermissions(activity, arrayOf(WRITE_EXTERNAL_STORAGE), 0)
            }
        }
    }

}
