/*
 * Callback that receives the target platform and its share parameters, so callers can adjust them
 * before sharing.
 */
package com.prilato.wendaxiaomi.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 快捷分享内容的回调接口 */
public interface ShareContentCustomizeCallback {
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
