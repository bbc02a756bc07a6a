/*
 * Pairs a contact value with its kind from Type and an optional subtype label.
 */
package com.rensato.codemanager.bl.code.type.contact

data class ContactField(
    val type: Type,
    val subType: String? = null,
    val value: String
) {

    enum class Type {
        NAME,
        PHONE_NUMBER,
        EMAIL,
        ADDRESS,
        URL,
        ORGANIZATION,
        BIRTHDAY,
        TITLE
    }
}
