package app.codes.data

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

// Leaves the code's metadata fields out of the serialized data
class CodeEntityExclusion : ExclusionStrategy {
    /**
     * Whole classes are never skipped; filtering is per field only.
     */
    override fun shouldSkipClass(clazz: Class<*>): Boolean = false

    /**
     * Matches on field name alone, in every class, so a nested field named "id" or "type" is
     * dropped too.
     */
    override fun shouldSkipField(attributes: FieldAttributes): Boolean {
        return attributes.name == "type" ||
                attributes.name == "created" ||
                attributes.name == "creationType" ||
                attributes.name == "format" ||
                attributes.name == "rawCode" ||
                attributes.name == "id" ||
                attributes.name == "color" ||
                attributes.name == "bgColor"
    }
}
