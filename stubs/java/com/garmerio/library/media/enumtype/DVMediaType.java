package com.garmerio.library.media.enumtype;

/**
 * Stand-in for the media selector's media type (library not served): the kind of file to pick or take.
 */
public enum DVMediaType {
    PHOTO
}
