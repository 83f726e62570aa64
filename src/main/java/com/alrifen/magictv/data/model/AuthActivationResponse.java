package com.alrifen.magictv.data.model;

/**
 * Answer of the activation request; nothing reads its fields.
 */
public class AuthActivationResponse {
}
