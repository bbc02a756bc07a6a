package com.rensato.codemanager.ui.upgrade

/**
 * Do nothing.
 */
internal val NoOpBlock: () -> Unit = {}
