// Stand-in for the Umeng social SDK, which no registry here serves: the platforms a sign-in or a
// share can name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
