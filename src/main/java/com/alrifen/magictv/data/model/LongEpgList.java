package com.alrifen.magictv.data.model;

/**
 * Full EPG of a channel; nothing reads its fields.
 */
public class LongEpgList {
}
