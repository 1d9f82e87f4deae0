// Stand-in for UMeng Share's UMWeb (com.umeng.socialize.media): a web page to share, with its title,
// thumbnail and description, kept for the record that ShareAction makes.
package com.umeng.socialize.media;

public class UMWeb {

    public final String url;
    public String title;
    public UMImage thumb;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
