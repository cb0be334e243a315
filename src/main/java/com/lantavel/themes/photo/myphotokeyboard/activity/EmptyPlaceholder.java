/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

public final class EmptyPlaceholder {}
