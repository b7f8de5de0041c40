package base;

import android.app.Application;

/**
 * The application base class MyApp extends.
 */
public class BaseApplication extends Application {
}
