/*
 * Assigns each of the seven languages a fixed integer, 0 to 6.
 */
package common.language

/** The app's languages, with the code stored under `key.language`. */
enum class Language(val value: Int) {
    HE(0),
    EN(1),
    ES(2),
    AR(3),
    FR(4),
    IT(5),
    HI(6)
}
