package cn.sharesdk.framework;

/**
 * Stand-in for the ShareSDK social sharing service, which can't be had here: it offers a fixed
 * list of platforms, none of which touches the network.
 */
public class ShareSDK {

    public static Platform[] getPlatformList() {
        return new Platform[]{
                new Platform("微信"),
                new Platform("朋友圈"),
                new Platform("QQ"),
                new Platform("QQ空间"),
                new Platform("微博")
        };
    }
}
