/*
 * Declares asynchronous access to stored codes: every method returns at once and hands its result,
 * or just completion, to the given block.
 */
package app.code.repository

import app.codes.data.CodeEntity

interface CodeRepository {
    fun addCode(entity: CodeEntity, block: (resultId: Int) -> Unit)
    fun deleteCodes(idList: List<Int>, block: () -> Unit)
    fun getCodeById(id: Int, block: (entity: CodeEntity?) -> Unit)
    fun findCodeByRawCode(rawCode: String, block: (entity: CodeEntity?) -> Unit)
    fun updateCode(id: Int, prepareBlock: (entity: CodeEntity) -> Unit, completeBlock: () -> Unit)

}
