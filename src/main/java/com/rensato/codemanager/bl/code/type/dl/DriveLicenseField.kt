/*
 * Pairs one driver-license attribute kind with its text value.
 */
package com.rensato.codemanager.bl.code.type.dl

data class DriveLicenseField(val type: Type, val value: String) {

    enum class Type {
        NUMBER,
        NAME,
        ADDRESS,
        ISSUE_DATE,
        EXPIRY_DATE,
        BIRTH_DATE
    }
}
