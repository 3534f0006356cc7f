/* Stand-in for the video player library's video model: a URL and a title. */
package com.shuyu.gsyvideoplayer.d;

public class b {

    private final String url;
    private final String title;

    public b(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String a() {
        return url;
    }

    public String b() {
        return title;
    }
}
