/* Stand-in for the theme engine's toolbar customizer. */
package com.afollestad.appthemeengine.a;

public interface e {

    // Light toolbar (dark title): 0 off, 1 on, 2 when the colour is light.
    int b();

    // The toolbar colour.
    int e();
}
