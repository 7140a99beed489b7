package com.cyvalor.nhp.model.models.menu

import com.cyvalor.nhp.model.menuModel.Menu_

/**
 * Either list stays null when its key is missing from the JSON.
 */
data class ResponseMenuDTO(
    var menu: List<Menu_>? = null,
    var more: List<MoreDTO>? = null
)
