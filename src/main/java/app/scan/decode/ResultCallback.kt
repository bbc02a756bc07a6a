package app.scan.decode

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback

/**
 * Simple adapter that can be used with the result callback of listeners
 * and provides an empty implementation of [possibleResultPoints]
 */
abstract class ResultCallback : BarcodeCallback {
    /**
     * Left empty so subclasses override only the callbacks they need.
     */
    override fun possibleResultPoints(list: List<ResultPoint>) { }
}
