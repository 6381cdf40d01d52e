// Stand-in for the MobSDK's MobApplication, which no registry serves: the social services are not
// rebuilt, so this is a plain Application for the app's Application class to extend.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
