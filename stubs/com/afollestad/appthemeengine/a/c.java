/* Stand-in for the theme engine's status bar customizer. */
package com.afollestad.appthemeengine.a;

public interface c {

    // The status bar colour.
    int c();

    // Light status bar: 0 off, 1 on, 2 when the colour is light.
    int d();
}
