/*
 * Pairs one event attribute kind with a value of any type.
 */
package com.rensato.codemanager.bl.code.type.event

data class EventField(val type: Type, val value: Any) {

    enum class Type {
        TITLE,
        LOCATION,
        DESCRIPTION,
        START_DATE,
        END_DATE
    }

}
