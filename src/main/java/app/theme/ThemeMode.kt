/*
 * Three theme choices, each with an integer code from 0 to 2.
 */
package app.theme

enum class ThemeMode(val value: Int) {

    BRIGHT(0), DARK(1), SYSTEM(2);

    companion object
}
