package request;

import listener.SplashNavigator;
import logging.Logger;

/**
 * Hands the outcome of the splash request to the SplashNavigator.
 */
public class CallbackAdapter {
    public final SplashNavigator navigator;

    public CallbackAdapter(SplashNavigator navigator) {
        this.navigator = navigator;
    }

    public void onSuccess(String response) {
        navigator.proceed();
    }

    public void onFailure(Exception e) {
        Logger.log(String.valueOf(e));
        navigator.proceed();
    }
}
