/*
 * Adapts a BaseCode callback to take entities, converting each one; a null entity passes null on.
 */
package app.view.code

import app.codes.data.CodeEntity
import com.rensato.codemanager.bl.code.type.BaseCode

class EntityToBaseCodeCallback constructor(val callback: (BaseCode?) -> Unit) : (CodeEntity?) -> Unit {

    override fun invoke(entity: CodeEntity?) { callback.invoke(entity?.toBaseCode()) }
}
