package model;

/** The editor's tools, in the order of its tool strip. */
public enum EditToolType {
    COLOR_FILTER,
    ADJUST,
    HIGHLIGHT,
    PICTURE,
    SIGNATURE,
    WATERMARK,
    TEXT,
    OVERLAY,
    COLOR_EFFECT
}
