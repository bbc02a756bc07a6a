package app.codes.data

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.rensato.codemanager.bl.code.type.BaseCode

// Leaves the code's metadata fields out of the serialized data
class CodeEntityExclusion : ExclusionStrategy {
    /**
     * Whole classes are never skipped; filtering is per field only.
     */
    override fun shouldSkipClass(clazz: Class<*>): Boolean = false

    /**
     * Matches on field name, in the code classes only, so a nested value's own "type" (a contact
     * phone's label) is kept.
     */
    override fun shouldSkipField(attributes: FieldAttributes): Boolean {
        return BaseCode::class.java.isAssignableFrom(attributes.declaringClass) && (attributes.name == "type" ||
                attributes.name == "created" ||
                attributes.name == "creationType" ||
                attributes.name == "format" ||
                attributes.name == "rawCode" ||
                attributes.name == "id" ||
                attributes.name == "color" ||
                attributes.name == "bgColor")
    }
}
