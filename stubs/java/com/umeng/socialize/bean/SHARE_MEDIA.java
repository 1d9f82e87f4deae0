// Stand-in for UMeng Share's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms offered.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
