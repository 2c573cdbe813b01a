package com.gameone.one.model;

/**
 * The type handed to the game's listeners.
 */
public class AdBase {
}
