/*
 * Records how a code entered the app: camera scan, image scan or self-creation. Each source
 * carries a fixed integer, 1 to 3.
 */
package app.barcode

enum class CodeSource(val value: Int) {
    SCAN_CAMERA(1),
    SCAN_IMAGE(2),
    SELF_CREATION(3)
}
