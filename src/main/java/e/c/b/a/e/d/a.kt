package e.c.b.a.e.d

import java.net.URL

/**
 * Stands for datatransport's CCT backend request (url, body, api key), which the copy in
 * m/r/v/AppUtils.kt builds; that library is not part of the app.
 */
class a(@JvmField val a: URL, @JvmField val b: Any?, @JvmField val c: String?)
