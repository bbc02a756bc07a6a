/*
 * Builds a code from screen input, or returns null when it cannot.
 */
package app.create.launch

import com.rensato.codemanager.bl.code.type.BaseCode

interface CodeProvider {
    fun buildCode(): BaseCode?
}
