/*
 * Holds one mutable integer, image_drawables, which starts at 0.
 */
package com.cyvalor.nhp.model

class ImageModel {

    var image_drawables = 0
}
