/*
 * Callback interface receiving an Activity through onActivityAttached; it declares nothing else.
 */
package lifecycle;

import android.app.Activity;

public interface ActivityRegistrar {

    void onActivityAttached(Activity activity);
}
