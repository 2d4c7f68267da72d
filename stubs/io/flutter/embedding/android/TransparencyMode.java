package io.flutter.embedding.android;

/**
 * Stand-in for the Flutter engine's (not rebuilt) choice of whether a Flutter page's surface is
 * drawn opaque or lets what lies under it show through. The stand-in boost fragment only keeps it.
 */
public enum TransparencyMode {
    opaque,
    transparent
}
