package app.scan.decode

import com.google.zxing.DecodeHintType
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderFactory
import com.journeyapps.barcodescanner.MixedDecoder

/**
 * Configures a new reader with the given options and wraps it in a [MixedDecoder]
 */
class ReaderFactory : DecoderFactory {
    /**
     * Every call builds a fresh reader with the given options, so readers are never shared between
     * callers.
     */
    override fun createDecoder(
        map: Map<DecodeHintType, *>
    ): Decoder {
        // Options are applied through setHints before the reader is wrapped.
        val delegate = com.google.zxing.MultiFormatReader().apply { setHints(map) }
        return MixedDecoder(delegate)
    }
}
