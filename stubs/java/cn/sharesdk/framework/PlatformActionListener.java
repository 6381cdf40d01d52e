package cn.sharesdk.framework;

/**
 * Stand-in for the ShareSDK social sharing service's result listener, which can't be had here.
 * The stand-in's shares never fail, so completion is the only result.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform);
}
