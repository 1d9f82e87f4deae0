// Stand-in for UMeng Share's UMWeb (com.umeng.socialize.media): a web page to share, with its title,
// thumbnail and description. Nothing is shared here (see ShareAction), so the values are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
