package e.c.b.a.e.d

import java.net.URL

/**
 * Stands for datatransport's CCT backend response; the copy in m/r/v/AppUtils.kt reads its redirect URL.
 * That library is not part of the app.
 */
class b(@JvmField val b: URL?)
