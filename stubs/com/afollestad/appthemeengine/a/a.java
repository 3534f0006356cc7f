/* Stand-in for the theme engine's activity theme customizer. */
package com.afollestad.appthemeengine.a;

public interface a {

    // The activity's theme (a style resource).
    int c_();
}
