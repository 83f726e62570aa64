package com.alrifen.magictv.data.model;

/**
 * Short EPG of a channel; nothing reads its fields.
 */
public class ShortEpgList {
}
