package com.welbelia.utils.imageMark.model.bean;

/**
 * Result of marking an image; the marked image itself is written back to its file.
 */
public class ImageMarkResultObj {
}
