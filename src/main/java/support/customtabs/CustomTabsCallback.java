/*
 * Declares the callback interface; its abstract Stub is itself a Binder whose asBinder returns the
 * same object, so that object can be passed on as its binder.
 */
package support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback that a custom-tabs service calls back into; newSession sends its Stub as a binder.
 */
public interface CustomTabsCallback extends IInterface {

    abstract class Stub extends Binder implements CustomTabsCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
