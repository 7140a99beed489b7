package com.cyvalor.nhp.model.menuModel

/**
 * Both lists hold Menu_ items and stay null when their key is missing from the JSON.
 */
data class Menu(
    var menu: List<Menu_>? = null,
    var more: List<Menu_>? = null
)
